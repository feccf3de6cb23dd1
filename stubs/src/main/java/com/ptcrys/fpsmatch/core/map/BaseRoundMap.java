// Stand-in for FPSMatch's BaseRoundMap: keeps the private roundLifecycle field the mod reads by reflection.
package com.ptcrys.fpsmatch.core.map;

import com.ptcrys.fpsmatch.core.match.RoundLifecycle;
import net.minecraft.server.level.ServerLevel;

public class BaseRoundMap extends BaseMap {
    private final RoundLifecycle<Object, Object> roundLifecycle;

    public BaseRoundMap(ServerLevel serverLevel, String mapName) {
        super(serverLevel, mapName);
        this.roundLifecycle = new RoundLifecycle<>();
    }

    /** Host: access to the lifecycle. */
    public RoundLifecycle<Object, Object> getRoundLifecycle() { return roundLifecycle; }
}
