// Stand-in for Minecraft's ServerPlayer: keeps what reached it (action-bar and chat messages,
// notify sounds, packets) and its game mode.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/**
 * Keeps messages and notify sounds in public lists instead of sending packets to the client as the
 * real ServerPlayer does; the server argument is not stored.
 */
public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;
    public final List<Component> actionBar = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();
    public final List<SoundEvent> notifySounds = new ArrayList<>();
    public final List<Object> packets = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        chat.add(message);
    }

    /** playNotifySound */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        notifySounds.add(sound);
    }

    /** setGameMode */
    public void m_143403_(GameType mode) {
        gameMode = mode;
    }

    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }
}
