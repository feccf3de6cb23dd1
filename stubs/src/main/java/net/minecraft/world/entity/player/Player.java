// Stand-in for Minecraft's Player: a living entity with a game profile (its UUID and name).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        m_20084_(profile.getId());
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return profile;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(profile.getName());
    }

    @Override
    public float m_20192_() {
        // Fixed at standing height; the real player's eye height drops when crouching or swimming.
        return 1.62F;
    }
}
