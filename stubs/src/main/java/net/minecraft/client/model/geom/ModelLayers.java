// Stand-in for Minecraft 1.20.1's ModelLayers: only PLAYER.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = // PLAYER
            new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "main");
}
