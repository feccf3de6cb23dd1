// Stand-in for Minecraft 1.20.1's HumanoidModel: the seven parts; setupAnim turns the head and
// leaves arms and legs at rest (no walk swing).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * setupAnim here only turns the head, in radians from degrees, and zeroes arm and leg rotations,
 * ignoring limbSwing, unlike Minecraft, which swings the limbs while walking.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_; // head
    public final ModelPart f_102809_; // hat
    public final ModelPart f_102810_; // body
    public final ModelPart f_102811_; // rightArm
    public final ModelPart f_102812_; // leftArm
    public final ModelPart f_102813_; // rightLeg
    public final ModelPart f_102814_; // leftLeg

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        for (ModelPart limb : new ModelPart[] {f_102811_, f_102812_, f_102813_, f_102814_}) {
            limb.f_104203_ = 0F;
            limb.f_104204_ = 0F;
            limb.f_104205_ = 0F;
        }
        f_102809_.m_104315_(f_102808_);
    }
}
