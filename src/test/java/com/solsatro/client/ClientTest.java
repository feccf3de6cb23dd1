/*
 * Drives the mod's client side through the example host, where each tick of host.run steps the
 * server first and then the local client, so whatever the client does in a tick reaches the
 * server's work only on the next tick. The tests press and release the use key and read the
 * outcome from HostageClientState, the packets sent to the server player, the client player's
 * input and the screen left open. The HUD test renders the pickup overlay between real-time sleeps
 * and reads the drawn strings and the stub tesselator's vertex count. Each test starts its own map
 * from TestGame.ONE and ends in cleanUp, because the Minecraft instance, the key mapping and the
 * client state outlive each test in this JVM.
 */
package com.solsatro.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.solsatro.HostageConfig;
import com.solsatro.HostageEntity;
import com.solsatro.ModEntities;
import com.solsatro.TestGame;
import com.solsatro.net.HostageClientState;

import host.ExampleHost;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.Input;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class ClientTest {
    private static Minecraft mc() {
        return Minecraft.m_91087_();
    }

    /** The local CT player at (0.5, 64, -0.6) looking at the hostage. */
    private static ServerPlayer local(ExampleHost host, String name, Entity at) {
        // The map's one spawn is at (0.5, 64, 0.5), so this puts the player 1.1 blocks from it
        // along z; passing true also makes him the client's own player.
        return TestGame.place(host.join(name, "ct", true), 0.5, -0.6, at);
    }

    /**
     * Stands in for a real key event; the tests rely on the state staying as set across ticks, so
     * the key is held simply by not calling key(false).
     */
    private static void key(boolean down) {
        ClientSetup.USE_KEY.m_7249_(down);
    }

    /**
     * Sets all eight fields that moving() reads to active, so a later false from moving() proves
     * the client tick cleared them rather than that they were never set.
     */
    private static void fill(Input in) {
        in.f_108566_ = in.f_108567_ = 1;
        in.f_108568_ = in.f_108569_ = in.f_108570_ = in.f_108571_ = in.f_108572_ = in.f_108573_ = true;
    }

    private static boolean moving(Input in) {
        return in.f_108566_ != 0 || in.f_108567_ != 0 || in.f_108568_ || in.f_108569_ || in.f_108570_
                || in.f_108571_ || in.f_108572_ || in.f_108573_;
    }

    /** Whether setScreen(inventory) opens it; closes it. */
    private static boolean inventoryOpens() {
        // Opening goes through Minecraft's own call, so a block by the mod shows as false, while
        // closing writes the field directly so the next check starts from no screen.
        mc().m_91152_(new InventoryScreen(mc().f_91074_));
        boolean open = mc().f_91080_ instanceof InventoryScreen;
        mc().f_91080_ = null;
        return open;
    }

    private static void logOut() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(mc().f_91074_));
    }

    /**
     * Undoes every piece of shared client state the tests change, namely the held key, the open
     * screen, the hidden-GUI flag and HostageClientState, before the server stops.
     */
    private static void cleanUp(ExampleHost host) {
        key(false);
        mc().f_91080_ = null;
        mc().f_91066_.f_92062_ = false;
        logOut(); // also resets HostageClientState
        TestGame.stop(host);
    }

    @Test
    void useKeyDrivesPickupScreensAndMovement() throws Exception {
        ExampleHost host = TestGame.start("client_input", TestGame.ONE);
        try {
            host.run(1);
            ServerPlayer sp = local(host, "InputCt", host.hostages().get(0));
            Input in = mc().f_91074_.f_108618_;
            // TestGame.stop reloads configs, so this true does not reach other tests.
            HostageConfig.FREEZE_ON_PICKUP.set(true);
            int need = HostageConfig.PICKUP_TICKS.get();

            // A screen is open: the held key sends nothing.
            mc().f_91080_ = new InventoryScreen(mc().f_91074_);
            key(true);
            host.run(4);
            assertEquals(0, HostageClientState.mode);
            assertEquals(0, sp.packets.size()); // no state sent back
            mc().f_91080_ = null;
            // The inventory still opens here, so the later false results come from the pickup and
            // not from this setup.
            assertTrue(inventoryOpens());

            // Press: a single packet, so progress grows instead of restarting.
            host.run(2);
            assertEquals(1, HostageClientState.mode);
            fill(in);
            host.run(3);
            // The key is still held from before: of the five ticks since the screen closed, the
            // first one's server step runs before the client reacts, leaving four counted ticks,
            // so progress is 4/need; a pickup restarted by repeated presses would show less.
            assertEquals(4f / need, HostageClientState.progress, 1e-6);
            // FREEZE_ON_PICKUP is on, so the filled input must be cleared during pickup.
            assertFalse(moving(in));
            assertFalse(inventoryOpens());

            // Release: a single packet stops it.
            key(false);
            host.run(1);
            assertEquals(0, HostageClientState.mode);
            // Three more ticks after the release must add no packets to the server player and
            // leave the filled input alone.
            int sent = sp.packets.size();
            fill(in);
            host.run(3);
            assertEquals(sent, sp.packets.size());
            assertTrue(moving(in));

            // Carrying: inventory blocked while the key is held, opens once released.
            key(true);
            // need ticks of progress plus three spare, which cover the one-tick lag before the
            // server counts the press.
            host.run(need + 3);
            assertTrue(HostageClientState.carrying);
            assertFalse(inventoryOpens());
            key(false);
            host.run(1);
            // Releasing the key does not drop the hostage; only the inventory block lifts.
            assertTrue(HostageClientState.carrying);
            assertTrue(inventoryOpens());

            logOut();
            assertFalse(HostageClientState.carrying);
        } finally {
            cleanUp(host);
        }
    }

    /**
     * The shared stub builder's count only grows, so two readings around a frame show whether it
     * drew anything.
     */
    private static int vertices() {
        return Tesselator.m_85913_().m_85915_().vertexCount;
    }

    /**
     * Sleeps first so the overlay's real-time fading can move on, then draws one 320 by 240 frame
     * into a fresh GuiGraphics and returns the drawn strings in order.
     */
    private static List<String> frame(IGuiOverlay hud, long sleepMs) throws InterruptedException {
        Thread.sleep(sleepMs);
        GuiGraphics g = new GuiGraphics();
        hud.render(new ForgeGui(mc()), g, 0f, 320, 240);
        return g.texts.stream().map(GuiGraphics.Drawn::text).toList();
    }

    /** The mm:ss.mmm timer in ms, or -1. */
    private static long timerMs(List<String> texts) {
        for (String t : texts) {
            if (!t.matches("\\d\\d:\\d\\d\\.\\d{3}")) continue;
            String d = t.replaceAll("\\D", "");
            return Long.parseLong(d.substring(0, 2)) * 60000 + Long.parseLong(d.substring(2));
        }
        return -1;
    }

    @Test
    void hudShowsPickupTimerThenCarryHint() throws Exception {
        ExampleHost host = TestGame.start("client_hud", TestGame.ONE);
        try {
            host.run(1);
            local(host, "HudCt", host.hostages().get(0));
            IGuiOverlay hud = GuiOverlayManager.findOverlay(new ResourceLocation("solsatro:hostage_progress"));
            int need = HostageConfig.PICKUP_TICKS.get();
            String title = "Вы подбираете заложника.", hint = "Вы несёте заложника —";
            key(true);
            host.run(3);
            assertEquals(1, HostageClientState.mode);

            // Pickup in progress: the title and a timer counting down with the server's progress.
            frame(hud, 100); // fading in
            long last = Long.MAX_VALUE;
            for (int i = 0; i < 4; i++) {
                host.run(4);
                List<String> texts = frame(hud, 100);
                // left is the remaining pickup at 50 ms a tick: with progress 0.5 and need 40 it
                // is round(0.5 × 40 × 50) = 1000, so the timer must read 949 to 1000 ms and fall
                // from frame to frame.
                long ms = timerMs(texts), left = Math.round((1 - HostageClientState.progress) * need * 50);
                assertTrue(texts.contains(title));
                assertTrue(ms <= left && ms >= left - 51 && ms < last, ms + " vs " + left);
                last = ms;
            }

            // Hidden GUI: not even the panel now on screen is drawn.
            mc().f_91066_.f_92062_ = true;
            // An unchanged vertex count shows that no geometry is drawn either.
            int v = vertices();
            assertEquals(List.of(), frame(hud, 0));
            assertEquals(v, vertices());
            mc().f_91066_.f_92062_ = false;

            // Picked up: after a stall the panel still fades out (dt capped), then the hint shows.
            host.run(need);
            assertTrue(HostageClientState.carrying);
            // After a 500 ms stall the hint must not show yet and the timer reads 0, so the panel
            // is still fading out instead of jumping to the end.
            List<String> first = frame(hud, 500);
            assertFalse(first.contains(hint));
            assertEquals(0, timerMs(first));
            boolean shown = false;
            // Up to 15 frames 100 ms apart, 1.5 s in all, for the hint to appear; once it does,
            // the title must be gone and the vertex count must grow.
            for (int i = 0; i < 15 && !shown; i++) {
                v = vertices();
                List<String> texts = frame(hud, 100);
                shown = texts.contains(hint);
                if (shown) {
                    assertFalse(texts.contains(title));
                    assertTrue(vertices() > v);
                }
            }
            assertTrue(shown);
        } finally {
            cleanUp(host);
        }
    }

    @Test
    void rendererPosesSittingAndCarriedHostage() throws Exception {
        ExampleHost host = TestGame.start("client_render", TestGame.ONE);
        try {
            host.run(1);
            HostageEntity h = host.hostages().get(0);
            // Built from the factory registered for ModEntities.HOSTAGE, so the cast also checks
            // which renderer the mod registered.
            HostageRenderer r = (HostageRenderer) EntityRenderers.create(ModEntities.HOSTAGE.get());
            ResourceLocation skin = new ResourceLocation("solsatro:textures/entity/hostage.png");
            assertEquals(skin, r.m_5478_(h));
            assertFalse(r.m_6512_(h));
            MultiBufferSource buffers = new MultiBufferSource() {};
            r.m_7392_(h, 0f, 0f, new PoseStack(), buffers, 0);
            // One model part's rotation field must read -1.4137167 for the sitting hostage and
            // -1.5 once it is carried.
            assertEquals(-1.4137167F, r.m_7200_().f_102813_.f_104203_);

            // pickUp is called directly, without the use key, to get a carried hostage.
            h.pickUp(TestGame.player(host, "Carrier", "ct", 0.5, -0.6, h));
            r.m_7392_(h, 0f, 0.5f, new PoseStack(), buffers, 0);
            assertEquals(-1.5F, r.m_7200_().f_102813_.f_104203_);
            assertEquals(0, r.nameTagsDrawn);
        } finally {
            cleanUp(host);
        }
    }
}
