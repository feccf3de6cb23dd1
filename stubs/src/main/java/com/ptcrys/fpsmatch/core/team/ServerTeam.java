// Stand-in for FPSMatch's ServerTeam: keeps names, players, the team's shop and team messages.
package com.ptcrys.fpsmatch.core.team;

import com.ptcrys.fpsmatch.core.shop.FPSMShop;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerTeam {
    private final String fixedName;
    private final String name;
    private final FPSMShop shop = new FPSMShop();
    final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();

    public ServerTeam(String fixedName, String name) {
        this.fixedName = fixedName;
        this.name = name;
    }

    public String getFixedName() { return fixedName; }

    public String getName() { return name; }

    /** A team whose fixed name is "spectator". */
    public boolean isSpectator() { return "spectator".equals(fixedName); }

    public void sendMessage(Component message) {
        for (ServerPlayer p : players.values()) p.m_213846_(message);
    }

    /** Host: team membership and shop. */
    public void join(ServerPlayer player) { players.put(player.m_20148_(), player); }

    public FPSMShop getShop() { return shop; }
}
