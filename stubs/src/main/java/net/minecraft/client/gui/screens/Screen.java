// Stand-in for Minecraft 1.20.1's Screen: only its type matters; nothing is drawn.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    protected Screen(Component title) {
    }
}
