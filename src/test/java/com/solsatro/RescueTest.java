/*
 * Tests rescuing hostages. Carrying one into a rescue zone removes it, tells the players of both
 * teams, posts a HostageRescuedEvent and ends the round for CT. The round ends either by a direct
 * win or, when that is off, by running a configured command once enough hostages are rescued.
 * RoundBridge.ctWin is also checked on maps, phases and reasons where it must refuse.
 */
package com.solsatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ptcrys.blockoffensive.map.CSRoundResultReason;
import com.ptcrys.fpsmatch.core.map.BaseMap;
import com.ptcrys.fpsmatch.core.match.RoundPhase;
import com.ptcrys.fpsmatch.core.match.RoundResult;

import host.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class RescueTest {
    /** Two hostages; a rescue zone at x 20..30, y 60..70, z 20..30 given with its corners mixed. */
    private static final String DATA = "{\"spawns\":[{\"x\":0.5,\"y\":64,\"z\":0.5},{\"x\":5.5,\"y\":64,\"z\":0.5}],"
            + "\"rescueZones\":[{\"x1\":20,\"y1\":70,\"z1\":30,\"x2\":30,\"y2\":60,\"z2\":20}]}";

    @Test
    void rescueInZoneEndsRoundForCt() throws Exception {
        ExampleHost host = TestGame.start("rescue-win", DATA);
        List<HostageRescuedEvent> events = new ArrayList<>();
        // The listener goes on the global event bus and nothing here removes it, so it keeps only
        // events from this test's map.
        MinecraftForge.EVENT_BUS.addListener((HostageRescuedEvent e) -> {
            if (e.getMap().getMapName().equals("rescue-win")) events.add(e);
        });
        try {
            var lc = host.map.getRoundLifecycle();
            lc.setPhase(RoundPhase.ACTIVE_ROUND);
            host.run(1);
            ServerPlayer ct = host.join("Rescuer", "ct", false);
            ServerPlayer t = host.join("Guard", "t", false);
            ServerPlayer away = host.join("Away", null, false);
            HostageEntity h = host.hostages().get(0);
            h.pickUp(ct);
            host.run(7); // next 4 ticks hold a check at tick 12, not at a multiple of 8
            // The hostage is still alive and no event has been posted, because being carried
            // outside the zone rescues nothing.
            assertTrue(h.m_6084_());
            assertTrue(events.isEmpty());

            // 25, 64, 25 lies inside the zone in DATA. Within the next 4 ticks the hostage is
            // removed.
            ct.m_6034_(25, 64, 25);
            host.run(4);
            assertTrue(h.m_213877_());
            String msg = "§aRescuer спас заложника §7(осталось на карте: 1)";
            assertTrue(TestGame.text(ct.chat).contains(msg));
            assertTrue(TestGame.text(t.chat).contains(msg));
            // Away has no team and gets no rescue message.
            assertFalse(TestGame.text(away.chat).contains("спас"));
            assertEquals(1, events.size());
            assertSame(ct, events.get(0).getPlayer());
            // Remaining is 1 because the second hostage in DATA is still on the map.
            assertEquals(1, events.get(0).getRemaining());
            assertEquals(1, events.get(0).getRescuedCount());
            // The direct win is recorded for ct with DEFUSE_BOMB as its reason, and the lifecycle
            // moves on to WAITING.
            assertEquals(new RoundResult<>("ct", CSRoundResultReason.DEFUSE_BOMB), lc.getLastResult());
            assertEquals(RoundPhase.WAITING, lc.phase());
            assertTrue(TestGame.text(t.chat).contains("контртеррористы выигрывают раунд"));
        } finally {
            TestGame.stop(host);
        }
    }

    @Test
    void winCommandRunsWhenDirectWinIsOff() throws Exception {
        ExampleHost host = TestGame.start("rescue-cmd", DATA);
        try {
            // Direct win is off, the command template uses the %map% and %player% placeholders,
            // and two rescues are needed.
            HostageConfig.RESCUE_WIN_DIRECT.set(false);
            HostageConfig.RESCUE_WIN_COMMAND.set("win %map% %player%");
            HostageConfig.RESCUES_TO_WIN.set(2);
            List<String> ran = new ArrayList<>();
            // The test command only accepts exactly win rescue-cmd Hero, which is the template
            // expanded for this map and player. It records each run.
            host.server.m_129892_().m_82094_().register(Commands.m_82127_("win").then(Commands.m_82127_("rescue-cmd")
                    .then(Commands.m_82127_("Hero").executes(ctx -> {
                        ran.add("win");
                        return 1;
                    }))));
            var lc = host.map.getRoundLifecycle();
            lc.setPhase(RoundPhase.ACTIVE_ROUND);
            host.run(1);
            ServerPlayer ct = host.join("Hero", "ct", false);
            // The carrier stands in the zone before each pickup, so each hostage is rescued within
            // 4 ticks of being picked up.
            ct.m_6034_(25, 64, 25);
            List<? extends HostageEntity> hs = host.hostages();
            hs.get(0).pickUp(ct);
            host.run(4);
            assertTrue(hs.get(0).m_213877_());
            assertTrue(ran.isEmpty()); // one rescue of the two needed
            hs.get(1).pickUp(ct);
            host.run(4);
            assertTrue(hs.get(1).m_213877_());
            assertEquals(List.of("win"), ran);
            // The win came only from the command: the lifecycle has no result and stays in
            // ACTIVE_ROUND.
            assertNull(lc.getLastResult());
            assertEquals(RoundPhase.ACTIVE_ROUND, lc.phase());
        } finally {
            TestGame.stop(host);
        }
    }

    @Test
    void roundBridgeRefusesWhatItCannotFinish() throws Exception {
        ExampleHost host = TestGame.start("rescue-bridge", null);
        try {
            var lc = host.map.getRoundLifecycle();
            // A plain BaseMap, a paused round and an unknown reason name all make ctWin return
            // false and leave the result and phase as they were.
            assertFalse(RoundBridge.ctWin(new BaseMap(host.server.m_129783_(), "plain"), "DEFUSE_BOMB"));
            lc.setPhase(RoundPhase.PAUSED);
            assertFalse(RoundBridge.ctWin(host.map, "DEFUSE_BOMB"));
            assertNull(lc.getLastResult());
            assertEquals(RoundPhase.PAUSED, lc.phase());
            lc.setPhase(RoundPhase.ACTIVE_ROUND);
            assertFalse(RoundBridge.ctWin(host.map, "NO_SUCH_REASON"));
            assertNull(lc.getLastResult());
            assertEquals(RoundPhase.ACTIVE_ROUND, lc.phase());
            // The reason name is trimmed and matched regardless of case, so " aced " gives ACED.
            assertTrue(RoundBridge.ctWin(host.map, " aced "));
            assertEquals(new RoundResult<>("ct", CSRoundResultReason.ACED), lc.getLastResult());
            assertEquals(RoundPhase.WAITING, lc.phase());
        } finally {
            TestGame.stop(host);
        }
    }
}
