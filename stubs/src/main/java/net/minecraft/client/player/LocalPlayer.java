// Stand-in for Minecraft 1.20.1's LocalPlayer: a Player with its movement Input.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final Input f_108618_ = new Input(); // input

    public LocalPlayer(Level clientLevel, GameProfile profile) {
        super(clientLevel, profile);
    }
}
