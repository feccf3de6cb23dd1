// Stand-in for Minecraft's Mob: goals registered in the constructor, persistence, leashing.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return AttributeSupplier.m_22244_();
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** setPersistenceRequired */
    public void m_21530_() {
        persistenceRequired = true;
    }

    /** canBeLeashed */
    public boolean m_6573_(Player player) {
        // Always true; the real check refuses mobs already leashed and enemies.
        return true;
    }

    /** removeWhenFarAway */
    public boolean m_6785_(double distance) {
        return !persistenceRequired;
    }
}
