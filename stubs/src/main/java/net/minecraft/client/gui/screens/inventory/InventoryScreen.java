// Stand-in for Minecraft 1.20.1's InventoryScreen: the survival inventory screen type.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends Screen {
    public InventoryScreen(Player player) {
        super(Component.m_237113_("Crafting"));
    }
}
