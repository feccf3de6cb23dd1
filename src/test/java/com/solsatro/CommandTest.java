/*
 * Tests the hostage team command and the rule that decides which FPSMatch team counts as
 * counter-terrorist. Each test starts a host with no hostage data and stops it in a finally block.
 */
package com.solsatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ExampleHost;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class CommandTest {

    @Test
    void hostageTeamTellsThePlayerHisTeam() throws Exception {
        ExampleHost host = TestGame.start("cmd-team", null);
        try {
            // The command returns 1 for a player in a team and 0 for a player without one. It also
            // returns 0 for the source from host.server.m_129893_(), whose reply is not checked.
            Commands commands = host.server.m_129892_();
            ServerPlayer ct = host.join("Alpha", "ct", false);
            ServerPlayer t = host.join("Bravo", "t", false);
            ServerPlayer none = host.join("Charlie", null, false);
            assertEquals(1, commands.m_230957_(ct.m_20203_(), "hostage team"));
            assertEquals("§7Команда: §fct §7(название: §fCounter-Terrorists§7) — §aсчитается КТ", TestGame.text(ct.chat));
            assertEquals(1, commands.m_230957_(t.m_20203_(), "hostage team"));
            assertEquals("§7Команда: §ft §7(название: §fTerrorists§7) — §cне считается КТ", TestGame.text(t.chat));
            assertEquals(0, commands.m_230957_(none.m_20203_(), "hostage team"));
            assertEquals("§cВы не состоите в команде карты FPSMatch.", TestGame.text(none.chat));
            assertEquals(0, commands.m_230957_(host.server.m_129893_(), "hostage team"));
        } finally {
            TestGame.stop(host);
        }
    }

    /**
     * Joins a player without a team, then creates a team with the given fixed and display names
     * and puts the player in it, so each call tests one name pair.
     */
    private static boolean isCt(ExampleHost host, String fixedName, String displayName) {
        ServerPlayer p = host.join(fixedName + "/" + displayName, null, false);
        host.map.getMapTeams().addTeam(fixedName, displayName).join(p);
        return HostageManager.isCounterTerrorist(p);
    }

    @Test
    void ctTeamNamesMatchIgnoringCaseAndPrefix() throws Exception {
        ExampleHost host = TestGame.start("cmd-names", null);
        try {
            // Either name can mark the team: ct in any case, ct after a team_ or namespace prefix,
            // or a display name of ct. act, where ct only ends a longer word, does not count.
            assertTrue(isCt(host, "CT", "Blue"));
            assertTrue(isCt(host, "team_ct", "Blue"));
            assertTrue(isCt(host, "fpsm:ct", "Blue"));
            assertFalse(isCt(host, "act", "Blue"));
            assertTrue(isCt(host, "blue", "ct"));
        } finally {
            TestGame.stop(host);
        }
    }
}
