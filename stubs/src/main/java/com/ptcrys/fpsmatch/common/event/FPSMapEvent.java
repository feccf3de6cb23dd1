// Stand-in for FPSMatch's FPSMapEvent: keeps the map reset and clear events.
package com.ptcrys.fpsmatch.common.event;

import com.ptcrys.fpsmatch.core.map.BaseMap;
import net.minecraftforge.eventbus.api.Event;

public class FPSMapEvent extends Event {
    private final BaseMap map;

    public FPSMapEvent(BaseMap map) { this.map = map; }

    public BaseMap getMap() { return map; }

    public static class ResetEvent extends FPSMapEvent {
        public ResetEvent(BaseMap map) { super(map); }
    }

    public static class ClearEvent extends FPSMapEvent {
        public ClearEvent(BaseMap map) { super(map); }
    }
}
