/*
 * Tests how a counter-terrorist picks up, carries and drops the hostage, and who is refused or
 * alerted. Each test starts its own host, named after the test method, and stops it afterwards.
 * The first tick is run before reading the hostage list, because hostages appear only after a
 * tick. Pickup progress is read from the StatePacket messages sent to the player, filtered by
 * mode: mode 1 while picking up, mode 2 while dropping, and a final mode 0 packet with carrying
 * set. Sounds and action-bar text are checked as strings.
 */
package com.solsatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsatro.net.StatePacket;

import host.ExampleHost;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;

class CarryTest {
    private ExampleHost host;
    private HostageEntity hostage;

    @BeforeEach
    void start(TestInfo info) throws Exception {
        host = TestGame.start(info.getTestMethod().orElseThrow().getName(), TestGame.ONE);
        host.run(1);
        hostage = host.hostages().get(0);
    }

    @AfterEach
    void stop() {
        TestGame.stop(host);
    }

    /**
     * The cast requires every packet sent to the player to be a StatePacket, or the stream throws
     * ClassCastException.
     */
    private static List<StatePacket> states(ServerPlayer p, int mode) {
        return p.packets.stream().map(StatePacket.class::cast).filter(s -> s.mode == mode).toList();
    }

    /**
     * Sound names as strings such as minecraft:entity.villager.ambient, so the test can check them
     * with containsAll.
     */
    private List<String> sounds() {
        return host.server.m_129783_().sounds.stream().map(s -> s.sound().m_11660_().toString()).toList();
    }

    @Test
    void ctPicksUpByHoldingTheKey() {
        ServerPlayer ct = TestGame.player(host, "Picker", "ct", 0.5, -0.6, hostage);
        TestGame.hold(ct, true);
        host.run(20);
        // Releasing after 20 ticks resets progress, so the second hold needs the full 50 ticks,
        // and 49 ticks is one short.
        TestGame.hold(ct, false);
        TestGame.hold(ct, true);
        host.run(49);
        assertFalse(hostage.isCarried(), "a release starts the progress again");
        host.run(1);
        assertTrue(hostage.isCarried());
        List<StatePacket> picking = states(ct, 1);
        // 70 packets are one per tick held: 20 from the first hold and 50 from the second. Index
        // 20 is the first tick of the second hold, so progress is 1/50 of 50 total ticks, and
        // index 69 is its last tick, at 1.
        assertEquals(70, picking.size());
        assertEquals(1 / 50f, picking.get(20).progress);
        assertEquals(50, picking.get(20).totalTicks);
        assertEquals(1f, picking.get(69).progress);
        assertTrue(ct.packets.get(ct.packets.size() - 1) instanceof StatePacket s && s.mode == 0 && s.carrying);
        assertTrue(sounds().containsAll(List.of("minecraft:entity.villager.ambient",
                "minecraft:item.armor.equip_leather", "minecraft:entity.leash_knot.break")));
        assertTrue(TestGame.text(ct.actionBar).contains("Вы взяли заложника"));
    }

    @Test
    void othersCannotPickUp() {
        ServerPlayer t = TestGame.player(host, "Terror", "t", 0.5, -0.6, hostage);
        TestGame.hold(t, true);
        host.run(60);
        assertFalse(hostage.isCarried());
        assertEquals(1, t.actionBar.size(), "the team warning comes once");
        assertTrue(TestGame.text(t.actionBar).contains("только контртеррористы"));

        ServerPlayer ct = TestGame.player(host, "Walled", "ct", 0.5, -0.6, hostage);
        // A thin solid box between the player and the hostage stops the pickup, and no progress
        // packet is sent at all.
        host.server.m_129783_().solids.add(new AABB(-1, 60, -0.1, 2, 70, 0.05));
        TestGame.hold(ct, true);
        host.run(60);
        assertFalse(hostage.isCarried(), "no pickup through a wall");
        assertTrue(states(ct, 1).isEmpty());

        TestGame.hold(ct, false);
        // Dev has no team. Without devMode, 50 ticks of holding do nothing. With it, a fresh press
        // and the same 50 ticks are enough.
        host.server.m_129783_().solids.clear();
        ServerPlayer dev = TestGame.player(host, "Dev", null, 0.5, 1.6, hostage);
        TestGame.hold(dev, true);
        host.run(50);
        assertFalse(hostage.isCarried(), "outside the match only with devMode");
        HostageConfig.DEV_MODE.set(true);
        TestGame.hold(dev, false);
        TestGame.hold(dev, true);
        host.run(50);
        assertTrue(hostage.isCarried());
    }

    @Test
    void enemiesAreAlerted() {
        ServerPlayer ct = TestGame.player(host, "Taker", "ct", 0.5, -0.6, hostage);
        ServerPlayer mate = host.join("Mate", "ct", false);
        ServerPlayer enemy = host.join("Enemy", "t", false);
        ServerPlayer watcher = host.join("Watcher", "t", false);
        // Watcher is on the enemy team but in spectator mode, and gets no alert.
        watcher.m_143403_(GameType.SPECTATOR);
        TestGame.hold(ct, true);
        host.run(50);
        assertTrue(TestGame.text(enemy.actionBar).contains("[!] Контр-террористы взяли заложника!"));
        assertEquals("minecraft:block.note_block.bit", enemy.notifySounds.get(0).m_11660_().toString());
        assertTrue(mate.actionBar.isEmpty() && mate.notifySounds.isEmpty());
        assertTrue(watcher.actionBar.isEmpty());
    }

    @Test
    void carrierCarriesAndDrops() {
        ServerPlayer ct = TestGame.player(host, "Carrier", "ct", 0.5, -0.6, hostage);
        TestGame.hold(ct, true);
        host.run(50);
        TestGame.hold(ct, false);
        // While carrying, the carrier's attribute value reads 0.08. After the drop it reads 0.1.
        assertEquals(0.08, ct.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);

        ct.m_6034_(5, 64, 5);
        ct.m_5618_(90);
        host.run(1);
        // The positions are compared as strings, so the carried hostage must be exactly at the
        // point hitboxPos gives for 5, 64, 5 and 90.
        Vec3 behind = HostageEntity.hitboxPos(5, 64, 5, 90);
        assertEquals(behind.toString(), hostage.m_20182_().toString());

        TestGame.hold(ct, true);
        // Holding the key while carrying drops the hostage after 12 ticks, with one mode-2 packet
        // per tick.
        host.run(12);
        assertFalse(hostage.isCarried());
        assertEquals(12, states(ct, 2).size());
        assertEquals(ct.m_20182_().toString(), hostage.m_20182_().toString(), "dropped at the carrier's feet");
        assertEquals(0.1, ct.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);

        // pickUp skips the hold, so both remaining cases start from a carry at once and each must
        // end it immediately.
        hostage.pickUp(ct);
        ct.m_6667_(new DamageSource(new DamageType("generic"), null, null));
        assertFalse(hostage.isCarried(), "death drops it");

        ServerPlayer leaver = host.join("Leaver", "ct", false);
        hostage.pickUp(leaver);
        host.server.m_6846_().m_11286_(leaver);
        assertFalse(hostage.isCarried(), "logout drops it");
    }

}
