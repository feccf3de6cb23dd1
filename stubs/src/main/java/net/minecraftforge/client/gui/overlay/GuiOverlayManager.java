// Stand-in for Forge 47's GuiOverlayManager: the overlays in render order (vanilla ones first,
// with no-op bodies) and findOverlay.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    public record NamedGuiOverlay(ResourceLocation id, IGuiOverlay overlay) {}

    public static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    static {
        for (VanillaGuiOverlay v : VanillaGuiOverlay.values()) {
            OVERLAYS.add(new NamedGuiOverlay(v.id(), (gui, g, partialTick, w, h) -> {}));
        }
    }

    private GuiOverlayManager() {}

    public static IGuiOverlay findOverlay(ResourceLocation id) {
        for (NamedGuiOverlay o : OVERLAYS) {
            if (o.id().equals(id)) return o.overlay();
        }
        return null;
    }
}
