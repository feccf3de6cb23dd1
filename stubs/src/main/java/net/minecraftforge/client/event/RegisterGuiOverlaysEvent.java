// Stand-in for Forge 47's RegisterGuiOverlaysEvent: registerAbove, recorded in GuiOverlayManager
// under the active mod's namespace (given to the constructor).
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final String modId;

    public RegisterGuiOverlaysEvent(String modId) {
        this.modId = modId;
    }

    // Inserts right after `other` (drawn after it, so on top); appended if `other` is unknown.
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        List<NamedGuiOverlay> list = GuiOverlayManager.OVERLAYS;
        int at = list.size();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id().equals(other)) at = i + 1;
        }
        list.add(at, new NamedGuiOverlay(new ResourceLocation(modId, id), overlay));
    }
}
