// Stand-in for Minecraft's PlayerList: who is online. Leaving posts PlayerLoggedOutEvent.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** The player joins: online and in his level. */
    public void join(ServerPlayer player) {
        players.add(player);
        player.m_9236_().m_7967_(player);
    }

    /** remove: the player leaves. */
    public void m_11286_(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_9236_().removeEntity(player);
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /** getPlayer */
    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) {
            if (p.m_20148_().equals(id)) {
                return p;
            }
        }
        return null;
    }
}
