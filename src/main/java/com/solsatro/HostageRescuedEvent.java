/*
 * Carries one rescue as immutable data: the constructor stores the map, the rescuing player and
 * two counts, and each getter returns its field unchanged to event bus listeners.
 */
package com.solsatro;

import com.ptcrys.fpsmatch.core.map.BaseMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Event: a player rescued a hostage on a map (server-side, not cancellable).
 */
public class HostageRescuedEvent extends Event {

    private final BaseMap map;
    private final ServerPlayer player;
    private final int remaining;
    private final int rescued;

    /**
     * Both counts are ints taken as remaining then rescued, so swapped arguments still compile.
     */
    public HostageRescuedEvent(BaseMap map, ServerPlayer player, int remaining, int rescued) {
        this.map = map;
        this.player = player;
        this.remaining = remaining;
        this.rescued = rescued;
    }

    public BaseMap getMap() {
        return map;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getRescuedCount() {
        return rescued;
    }
}
