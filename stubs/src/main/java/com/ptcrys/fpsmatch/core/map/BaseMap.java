// Stand-in for FPSMatch's BaseMap: keeps name, level, started flag, teams, and the reset/clear events.
package com.ptcrys.fpsmatch.core.map;

import com.ptcrys.fpsmatch.common.event.FPSMapEvent;
import com.ptcrys.fpsmatch.core.team.MapTeams;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;

public class BaseMap {
    private final ServerLevel serverLevel;
    private final String mapName;
    private final MapTeams mapTeams = new MapTeams();
    private boolean start;

    public BaseMap(ServerLevel serverLevel, String mapName) {
        this.serverLevel = serverLevel;
        this.mapName = mapName;
    }

    public String getMapName() { return mapName; }

    public ServerLevel getServerLevel() { return serverLevel; }

    public boolean isStart() { return start; }

    public MapTeams getMapTeams() { return mapTeams; }

    /** Host: the game starts. */
    public void startGame() { start = true; }

    /** Host: posts ResetEvent, then the game stops. */
    public void resetGame() {
        MinecraftForge.EVENT_BUS.post(new FPSMapEvent.ResetEvent(this));
        start = false;
    }

    /** Host: posts ClearEvent, then the game stops. */
    public void clearGame() {
        MinecraftForge.EVENT_BUS.post(new FPSMapEvent.ClearEvent(this));
        start = false;
    }
}
