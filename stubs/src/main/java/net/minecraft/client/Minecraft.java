// Stand-in for Minecraft 1.20.1's Minecraft: the singleton, player, screen, hit result and
// options, plus setScreen (with Forge's ScreenEvent.Opening) and a tick that posts the client
// tick and movement-input events.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;          // player
    public Screen f_91080_;               // screen
    public HitResult f_91077_;            // hitResult
    public final Options f_91066_ = new Options(); // options

    public Minecraft() {
        instance = this;
    }

    // getInstance
    public static Minecraft m_91087_() {
        return instance;
    }

    // setScreen: as in Forge, Opening is posted only for a non-null screen; cancelling keeps
    // the current one.
    public void m_91152_(Screen s) {
        if (s != null && MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(f_91080_, s))) return;
        f_91080_ = s;
    }

    // tick
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null) {
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, f_91074_.f_108618_));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
