// Stand-in for BlockOffensive's CSGameMap: keeps a round map with the "ct" and "t" teams.
package com.ptcrys.blockoffensive.map;

import com.ptcrys.fpsmatch.core.map.BaseRoundMap;
import com.ptcrys.fpsmatch.core.team.ServerTeam;
import net.minecraft.server.level.ServerLevel;

public class CSGameMap extends BaseRoundMap {
    private final ServerTeam ct;
    private final ServerTeam t;

    public CSGameMap(ServerLevel serverLevel, String mapName) {
        super(serverLevel, mapName);
        ct = getMapTeams().addTeam("ct", "Counter-Terrorists");
        t = getMapTeams().addTeam("t", "Terrorists");
    }

    public ServerTeam getCT() { return ct; }

    public ServerTeam getT() { return t; }
}
