// Stand-in for FPSMatch's ShopCapability: keeps the shop lookup by player (his team's shop on his map).
package com.ptcrys.fpsmatch.common.capability.team;

import com.ptcrys.fpsmatch.core.FPSMCore;
import com.ptcrys.fpsmatch.core.shop.FPSMShop;
import com.ptcrys.fpsmatch.core.team.ServerTeam;
import java.util.Optional;
import net.minecraft.server.level.ServerPlayer;

public class ShopCapability {
    public static Optional<FPSMShop> getShopByPlayer(ServerPlayer player) {
        if (!FPSMCore.initialized()) return Optional.empty();
        return FPSMCore.getInstance().getMapByPlayer(player)
                .flatMap(m -> m.getMapTeams().getTeamByPlayer(player)).map(ServerTeam::getShop);
    }
}
