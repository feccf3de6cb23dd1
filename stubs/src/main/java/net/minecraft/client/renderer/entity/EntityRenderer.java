// Stand-in for Minecraft 1.20.1's EntityRenderer: render only counts name tags (when
// shouldShowName allows); the texture getter is abstract.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    public int nameTagsDrawn;

    protected EntityRenderer(EntityRendererProvider.Context ctx) {
    }

    // render
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        if (m_6512_(entity)) nameTagsDrawn++;
    }

    // getTextureLocation
    public abstract ResourceLocation m_5478_(T entity);

    // shouldShowName
    protected boolean m_6512_(T entity) {
        return true;
    }
}
