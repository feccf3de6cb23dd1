// Stand-in for FPSMatch's FPSMCore: keeps only the map registry and player lookups the mod uses.
package com.ptcrys.fpsmatch.core;

import com.ptcrys.fpsmatch.core.map.BaseMap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.entity.player.Player;

public class FPSMCore {
    private static FPSMCore instance;
    private final Map<String, BaseMap> maps = new LinkedHashMap<>();

    /** Host: a new instance for each server start. */
    public static FPSMCore init() {
        return instance = new FPSMCore();
    }

    public static boolean initialized() { return instance != null; }

    public static FPSMCore getInstance() { return instance; }

    /** Host: adds a map under its name. */
    public void registerMap(BaseMap map) { maps.put(map.getMapName(), map); }

    public Collection<String> getMapNames() { return maps.keySet(); }

    public Optional<BaseMap> getMapByName(String name) { return Optional.ofNullable(maps.get(name)); }

    /** The map one of whose teams holds the player. */
    public Optional<BaseMap> getMapByPlayer(Player player) {
        return maps.values().stream()
                .filter(m -> m.getMapTeams().getTeamByPlayer(player).isPresent()).findFirst();
    }

    /** The player is on a map that is started. */
    public boolean isInGame(Player player) { return getMapByPlayer(player).map(BaseMap::isStart).orElse(false); }
}
