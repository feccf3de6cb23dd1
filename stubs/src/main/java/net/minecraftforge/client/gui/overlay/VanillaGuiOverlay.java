// Stand-in for Forge 47's VanillaGuiOverlay: only CROSSHAIR and its id.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    CROSSHAIR("crosshair");

    private final ResourceLocation id;

    VanillaGuiOverlay(String id) {
        this.id = new ResourceLocation("minecraft", id);
    }

    public ResourceLocation id() {
        return id;
    }
}
