// Stand-in for FPSMatch's FPSMShop: keeps money per player.
package com.ptcrys.fpsmatch.core.shop;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public class FPSMShop {
    private final Map<UUID, ShopData> data = new HashMap<>();

    public Optional<ShopData> getPlayerShopDataSafe(ServerPlayer player) {
        return Optional.ofNullable(data.get(player.m_20148_()));
    }

    public void reduceMoney(ServerPlayer player, int amount) {
        getPlayerShopDataSafe(player).ifPresent(d -> d.money -= amount);
    }

    /** Nothing to send. */
    public void syncShopMoneyData(ServerPlayer player) { }

    /** Host: sets the player's money. */
    public void setMoney(ServerPlayer player, int money) {
        data.computeIfAbsent(player.m_20148_(), k -> new ShopData()).money = money;
    }
}
