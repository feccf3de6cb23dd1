// Stand-in for FPSMatch's MapTeams: keeps a map's teams and the team lookup by player.
package com.ptcrys.fpsmatch.core.team;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.entity.player.Player;

public class MapTeams {
    private final List<ServerTeam> teams = new ArrayList<>();

    /** Host: adds a new team and returns it. */
    public ServerTeam addTeam(String fixedName, String name) {
        ServerTeam team = new ServerTeam(fixedName, name);
        teams.add(team);
        return team;
    }

    public Optional<ServerTeam> getTeamByPlayer(Player player) {
        return teams.stream().filter(t -> t.players.containsKey(player.m_20148_())).findFirst();
    }
}
