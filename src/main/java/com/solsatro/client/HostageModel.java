/*
 * Poses a humanoid model for HostageEntity by running the base setup with the motion and look
 * inputs zeroed, then overwriting part rotations with one of two fixed poses chosen by
 * entity.isCarried().
 */
package com.solsatro.client;

import com.solsatro.HostageEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;

public class HostageModel extends HumanoidModel<HostageEntity> {
    public HostageModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(HostageEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Only ageInTicks reaches the base setup; limbSwing, limbSwingAmount, netHeadYaw and
        // headPitch become 0, so walking and look direction never move the model.
        super.m_6973_(entity, 0, 0, ageInTicks, 0, 0);

        // Re-checked on every call, so the pose switches as soon as the carried flag changes.
        if (entity.isCarried()) {
            // Carried: head tilted forward, arms and legs raised forward.
            this.f_102808_.f_104203_ = 0.7F;
            this.f_102808_.f_104204_ = 0F;

            this.f_102811_.f_104203_ = -1.45F;
            this.f_102811_.f_104204_ = 0F;
            this.f_102811_.f_104205_ = 0.18F;

            this.f_102812_.f_104203_ = -1.45F;
            this.f_102812_.f_104204_ = 0F;
            this.f_102812_.f_104205_ = -0.18F;

            this.f_102813_.f_104203_ = -1.5F;
            this.f_102813_.f_104204_ = 0F;
            this.f_102813_.f_104205_ = 0.06F;

            this.f_102814_.f_104203_ = -1.5F;
            this.f_102814_.f_104204_ = 0F;
            this.f_102814_.f_104205_ = -0.06F;
        } else {
            // Sitting: legs forward and spread, arms drawn together in front, head tilted down.
            this.f_102813_.f_104203_ = -1.4137167F;
            // PI/10 and PI/40 are applied with opposite signs on the two paired parts, mirroring
            // the pose.
            this.f_102813_.f_104204_ = (float) Math.PI / 10F;
            this.f_102813_.f_104205_ = (float) Math.PI / 40F;
            this.f_102814_.f_104203_ = -1.4137167F;
            this.f_102814_.f_104204_ = -((float) Math.PI / 10F);
            this.f_102814_.f_104205_ = -((float) Math.PI / 40F);

            this.f_102811_.f_104203_ = -0.95F;
            this.f_102811_.f_104204_ = -0.45F;
            this.f_102811_.f_104205_ = 0.0F;
            this.f_102812_.f_104203_ = -0.95F;
            this.f_102812_.f_104204_ = 0.45F;
            this.f_102812_.f_104205_ = 0.0F;

            this.f_102808_.f_104203_ = 0.3F;
        }

        // Runs after both branches, so f_102808_ already holds its final values when it is passed
        // to f_102809_'s m_104315_.
        this.f_102809_.m_104315_(this.f_102808_);
    }
}
