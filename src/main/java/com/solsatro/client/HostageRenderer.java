package com.solsatro.client;

import com.solsatro.HostageEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class HostageRenderer extends MobRenderer<HostageEntity, HostageModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("solsatro", "textures/entity/hostage.png");

    /** 들린 인질을 렌더하는 동안만 유효한, 들고 있는 사람의 body yaw(도). NaN = 들린 상태로 렌더 중이 아님. */
    private float carrierYaw = Float.NaN;

    public HostageRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HostageModel(ctx.m_174023_(ModelLayers.f_171162_)), 0.4F);
    }

    @Override
    public ResourceLocation m_5478_(HostageEntity entity) {
        return TEXTURE;
    }

    /**
     * 들린 인질은 들고 있는 사람에게 붙여 그린다.
     *
     * <p>인질 엔티티의 위치는 그대로 두고 <b>렌더만</b> 옮긴다. 들고 있는 사람의 보간 위치와 body yaw로
     * {@link HostageEntity#carriedPos}를 구하고, 인질 자신의 보간 위치와의 차이만큼 이동해 그린다.
     * 포즈는 {@link #m_7523_}에서 세운다.
     *
     * <p>들고 있는 사람이 로컬 플레이어이고 1인칭이면 그리지 않는다 — 시점을 가리기 때문.
     */
    @Override
    public void m_7392_(HostageEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // carrier stays null unless the hostage is carried. A null carrier skips both the
        // first-person check and the carried branch.
        Entity carrier = entity.isCarried() ? entity.getCarrierEntity() : null;
        Minecraft mc = Minecraft.m_91087_();
        if (carrier != null && carrier == mc.f_91074_
                && mc.f_91066_.m_92176_().m_90612_()) {
            return;   // 1인칭 본인 화면에는 안 그린다.
        }

        // A carried hostage whose carrier is not a LivingEntity is drawn at its own position.
        // m_7523_ then lays it down using rotationYaw.
        if (carrier instanceof LivingEntity living) {
            float carrierBodyYaw = Mth.m_14189_(partialTicks, living.f_20884_, living.f_20883_);
            // Both positions use the same partialTicks, so the offset is correct for each frame.
            // For example, want.x 10.5 minus hx 10.0 shifts the model +0.5.
            Vec3 want = HostageEntity.carriedPos(
                    Mth.m_14139_(partialTicks, carrier.f_19790_, carrier.m_20185_()),
                    Mth.m_14139_(partialTicks, carrier.f_19791_, carrier.m_20186_()),
                    Mth.m_14139_(partialTicks, carrier.f_19792_, carrier.m_20189_()),
                    carrierBodyYaw);
            // 인질 엔티티 자체의 보간 위치. 이 위치에서 want까지 옮겨 그린다.
            double hx = Mth.m_14139_(partialTicks, entity.f_19790_, entity.m_20185_());
            double hy = Mth.m_14139_(partialTicks, entity.f_19791_, entity.m_20186_());
            double hz = Mth.m_14139_(partialTicks, entity.f_19792_, entity.m_20189_());

            // m_7523_에서 회전에 쓰는 값 — 렌더 중에만 유효.
            carrierYaw = carrierBodyYaw;
            poseStack.m_85836_();
            poseStack.m_85837_(want.f_82479_ - hx, want.f_82480_ - hy, want.f_82481_ - hz);
            try {
                super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
            } finally {
                poseStack.m_85849_();
                carrierYaw = Float.NaN;
            }
            return;
        }

        // Clears any leftover yaw, so m_7523_ falls back to rotationYaw.
        carrierYaw = Float.NaN;
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7523_(HostageEntity entity, PoseStack poseStack, float ageInTicks,
                           float rotationYaw, float partialTicks) {
        if (!entity.isCarried()) {
            super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
            // 모델을 아래로 내려 엔티티 원점에 맞춘다.
            poseStack.m_85837_(0.0, -0.62, 0.0);
            return;
        }

        // 들고 있는 사람의 body yaw에서 -90°를 기준으로 돌린다. 그 값이 없으면 원래 yaw를 쓴다.
        float yaw = Float.isNaN(carrierYaw) ? rotationYaw : carrierYaw - 90.0F;
        super.m_7523_(entity, poseStack, ageInTicks, yaw, partialTicks);

        // 살짝 올린 뒤 x축으로 -90° 돌려 모델을 눕힌다.
        poseStack.m_85837_(0.0, 0.25, 0.0);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        // 눕힌 모델의 위치를 맞추는 보정.
        poseStack.m_85837_(0.0, -1.125, 0.0);
    }

    /** 인질은 네임태그를 그리지 않는다. */
    @Override
    protected boolean m_6512_(HostageEntity entity) {
        return false;
    }
}
