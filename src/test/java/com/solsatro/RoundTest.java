/*
 * Tests when hostages are spawned and removed. They follow the map's start, reset and clear. They
 * are replaced at each new round but not when a pause ends. They exist only while the map reports
 * it is started. Their data is read again on a new server. Each round, spawn points are chosen by
 * chance and by the per-round limit. Positions are compared as strings of x, y, z and yaw, so
 * whole sets can be matched no matter the entity order or identity.
 */
package com.solsatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ptcrys.blockoffensive.map.CSGameMap;
import com.ptcrys.fpsmatch.core.FPSMCore;
import com.ptcrys.fpsmatch.core.match.RoundPhase;

import host.ExampleHost;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RoundTest {
    /**
     * Two spawns with position and yaw. There is no limit and the chance defaults to 1.0, so both
     * spawn every round.
     */
    private static final String TWO = "{\"spawns\":[{\"x\":1.5,\"y\":64,\"z\":2.5,\"yaw\":90},"
            + "{\"x\":-3.5,\"y\":65,\"z\":4.5,\"yaw\":-45}]}";

    private static List<? extends HostageEntity> onMap(ExampleHost host, String map) {
        return host.hostages().stream().filter(h -> map.equals(h.getMapName())).toList();
    }

    private static Set<String> spots(List<? extends HostageEntity> hs) {
        return hs.stream().map(h -> h.m_20185_() + " " + h.m_20186_() + " " + h.m_20189_() + " " + h.m_146908_())
                .collect(Collectors.toSet());
    }

    private static Set<Double> xs(ExampleHost host, String map) {
        return onMap(host, map).stream().map(HostageEntity::m_20185_).collect(Collectors.toSet());
    }

    /**
     * The JSON is written before the map is created and started, so the data is there for the
     * first spawn.
     */
    private static CSGameMap addMap(ExampleHost host, String name, String json) throws Exception {
        Files.writeString(TestGame.DIR.resolve("config/solsatro/" + name + ".json"), json);
        CSGameMap map = new CSGameMap(host.server.m_129783_(), name);
        FPSMCore.getInstance().registerMap(map);
        map.startGame();
        return map;
    }

    @Test
    void hostagesFollowMatchAndRounds() throws Exception {
        ExampleHost host = TestGame.start("round-life", TWO);
        try {
            var lc = host.map.getRoundLifecycle();
            assertTrue(host.hostages().isEmpty());
            host.run(1);
            List<? extends HostageEntity> first = host.hostages();
            // The yaw values 90 and -45 from the JSON are kept, and the integer y values read back
            // as doubles such as 64.0.
            assertEquals(Set.of("1.5 64.0 2.5 90.0", "-3.5 65.0 4.5 -45.0"), spots(first));
            first.forEach(h -> assertEquals("round-life", h.getMapName()));

            lc.setPhase(RoundPhase.ACTIVE_ROUND);
            host.run(1);
            // Moving to ACTIVE_ROUND keeps the same entities.
            assertEquals(first, host.hostages());
            lc.setPhase(RoundPhase.WAITING);
            host.run(1);
            // Going back to WAITING starts a new round: new entities at the same spots, while the
            // old ones are removed and absent from the list.
            List<? extends HostageEntity> second = host.hostages();
            assertEquals(spots(first), spots(second));
            first.forEach(h -> assertTrue(h.m_213877_() && !second.contains(h)));

            // Resuming from a pause is not a new round.
            lc.setPhase(RoundPhase.PAUSED);
            host.run(1);
            lc.setPhase(RoundPhase.WAITING);
            host.run(1);
            assertEquals(second, host.hostages());

            // resetGame and clearGame remove the hostages at once, with no tick needed, while
            // startGame brings two back after one tick.
            host.map.resetGame();
            assertTrue(host.hostages().isEmpty());
            host.run(1);
            host.map.startGame();
            host.run(1);
            assertEquals(2, host.hostages().size());
            host.map.clearGame();
            assertTrue(host.hostages().isEmpty());
        } finally {
            TestGame.stop(host);
        }
    }

    @Test
    void mapThatIsNotStartedHasNoHostages() throws Exception {
        ExampleHost host = TestGame.start("round-main", null);
        try {
            Files.writeString(TestGame.DIR.resolve("config/solsatro/round-idle.json"), TWO);
            // A map that stops without posting any event.
            var idle = new CSGameMap(host.server.m_129783_(), "round-idle") {
                boolean on;
                @Override public boolean isStart() { return on; }
            };
            FPSMCore.getInstance().registerMap(idle);
            host.run(3);
            assertTrue(onMap(host, "round-idle").isEmpty());
            idle.on = true;
            host.run(1);
            assertEquals(2, onMap(host, "round-idle").size());
            idle.on = false;
            host.run(1);
            assertTrue(onMap(host, "round-idle").isEmpty());
        } finally {
            TestGame.stop(host);
        }
    }

    @Test
    void dataIsReadAgainAfterServerStops() throws Exception {
        ExampleHost host = TestGame.start("round-reload", TWO);
        try {
            host.run(1);
            assertEquals(2, host.hostages().size());
        } finally {
            TestGame.stop(host);
        }
        // Same map name, new JSON. Seeing only the new spot shows the data read by the first
        // server is not reused.
        host = TestGame.start("round-reload", "{\"spawns\":[{\"x\":7.5,\"y\":70,\"z\":-8.5}]}");
        try {
            host.run(1);
            assertEquals(Set.of("7.5 70.0 -8.5 0.0"), spots(host.hostages()));
        } finally {
            TestGame.stop(host);
        }
    }

    @Test
    void spawnPointsAreChosenByChanceAndLimit() throws Exception {
        ExampleHost host = TestGame.start("round-rules", null);
        try {
            // round-sure: chances 1 and 2.5 always spawn and 0 never does. round-max: the limit
            // keeps 2 of 3 spots. round-none: both chances are 0, yet the test expects exactly one
            // hostage at one of the two spots.
            List<CSGameMap> maps = List.of(
                    addMap(host, "round-sure", "{\"spawns\":[{\"x\":1,\"chance\":1},{\"x\":2,\"chance\":2.5},"
                            + "{\"x\":3,\"chance\":0}]}"),
                    addMap(host, "round-max", "{\"maxPerRound\":2,\"spawns\":[{\"x\":1},{\"x\":2},{\"x\":3}]}"),
                    addMap(host, "round-none", "{\"spawns\":[{\"x\":1,\"chance\":0},{\"x\":2,\"chance\":0}]}"));
            host.run(1);
            // Twenty rounds, each ended by ACTIVE_ROUND then WAITING, so the random choices are
            // repeated many times.
            for (int round = 0; round < 20; round++) {
                assertEquals(Set.of(1.0, 2.0), xs(host, "round-sure"));
                assertEquals(2, onMap(host, "round-max").size());
                assertEquals(2, xs(host, "round-max").size());
                assertTrue(Set.of(1.0, 2.0, 3.0).containsAll(xs(host, "round-max")));
                assertEquals(1, onMap(host, "round-none").size());
                assertTrue(Set.of(1.0, 2.0).containsAll(xs(host, "round-none")));
                maps.forEach(m -> m.getRoundLifecycle().setPhase(RoundPhase.ACTIVE_ROUND));
                host.run(1);
                maps.forEach(m -> m.getRoundLifecycle().setPhase(RoundPhase.WAITING));
                host.run(1);
            }
        } finally {
            TestGame.stop(host);
        }
    }
}
