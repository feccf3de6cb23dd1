package com.solsatro.client;

import com.solsatro.HostageConfig;
import com.solsatro.HostageEntity;
import com.solsatro.net.HostageClientState;
import com.solsatro.net.ModNetwork;
import com.solsatro.net.UsePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.Input;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side Forge events:
 * <ul>
 *   <li>Send &ldquo;use key held/released&rdquo; edge events to the server on the client
 *       tick.</li>
 *   <li>Suppress the inventory screen while the use key is held and the player
 *       is looking at, carrying or otherwise engaged with a hostage.</li>
 *   <li>Stop all movement input in hostage mode 1 when the config freezes
 *       the player on pickup.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "solsatro", value = Dist.CLIENT)
public final class ClientEvents {

    /** Last-tick state of {@link ClientSetup#USE_KEY}, for edge detection. */
    private static boolean lastDown = false;

    private ClientEvents() {}

    /**
     * Edge detection on the use key, polled at the END phase of the client
     * tick. A packet is sent only when the held state changes.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in both START and END phases, so filtering to one polls the key
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        // Only counts as held when there's an actual player and no screen
        // is open, so typing in chat doesn't send 'use' edges to the server.
        boolean down = mc.f_91074_ != null
                && mc.f_91080_ == null
                && ClientSetup.USE_KEY.m_90857_();
        // Only edges are sent. A press and release inside one tick is never seen and sends
        // nothing.
        if (down != lastDown) {
            // Updated before sending, so a change is reported once even if the send fails.
            lastDown = down;
            ModNetwork.CHANNEL.sendToServer(new UsePacket(down));
        }
    }

    /**
     * Suppress the survival and creative inventory screens while the use key
     * is held and the player is looking at a hostage, carrying one, or in a
     * non-zero hostage mode.
     */
    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        // Any other screen is left alone.
        if (!(event.getNewScreen() instanceof InventoryScreen)
                && !(event.getNewScreen() instanceof CreativeModeInventoryScreen)) return;
        // Only block if the player is actively holding the use key.
        if (!ClientSetup.USE_KEY.m_90857_()) return;
        Minecraft mc = Minecraft.m_91087_();
        // The cast is reached only after the hit type is checked as ENTITY, so it cannot fail on a
        // block or miss.
        boolean lookingAtHostage = mc.f_91077_ != null
                && mc.f_91077_.m_6662_() == HitResult.Type.ENTITY
                && ((EntityHitResult) mc.f_91077_).m_82443_() instanceof HostageEntity;
        // Carrying or any non-zero mode blocks the inventory even when no hostage is under the
        // crosshair.
        if (lookingAtHostage || HostageClientState.carrying
                || HostageClientState.mode != 0) {
            event.setCanceled(true);
        }
    }

    /**
     * While the hostage mode is 1 and the config freezes the player on
     * pickup, strip every movement-input bit.
     */
    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        // The cheap mode check runs first, so the config is read only in mode 1.
        if (HostageClientState.mode != 1) return;
        if (!HostageConfig.FREEZE_ON_PICKUP.get()) return;
        Input in = event.getInput();
        // Both the impulses and the key flags are cleared. Zeroing only one set would still let
        // movement or sneaking through.
        in.f_108567_ = 0; // forwardImpulse
        in.f_108566_ = 0; // leftImpulse
        in.f_108568_ = false; // up
        in.f_108569_ = false; // down
        in.f_108570_ = false; // left
        in.f_108571_ = false; // right
        in.f_108572_ = false; // jumping
        in.f_108573_ = false; // shiftKeyDown
    }

    /** Clean up edge state on logout so the first use after re-entering a
     *  server re-synchronizes correctly. The client hostage state is also
     *  reset. */
    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // If this stayed true after logging out with the key held, a press on the next server
        // would match it and send no held packet.
        lastDown = false;
        HostageClientState.reset();
    }
}
