// Stand-in for Minecraft 1.20.1's LivingEntityRenderer: render runs setupRotations, the texture
// lookup and the model's setupAnim inside a pushed pose; nothing is drawn.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Render here only poses the model: neither the model nor its layers are drawn, unlike Minecraft.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M f_115290_; // model

    public LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        this.f_115290_ = model;
    }

    // getModel
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float ageInTicks = entity.f_19797_ + partialTicks;
        float bodyYaw = Mth.m_14189_(partialTicks, entity.f_20884_, entity.f_20883_);
        m_7523_(entity, poseStack, ageInTicks, bodyYaw, partialTicks);
        m_5478_(entity); // the texture it would bind
        // Limb swing, limb amount and head yaw are passed as 0; Minecraft computes them each
        // frame.
        f_115290_.m_6973_(entity, 0, 0, ageInTicks, 0, entity.m_146909_());
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    // setupRotations
    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
    }
}
