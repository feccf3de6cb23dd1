// Stand-in for Minecraft's LivingEntity: health, death (posts LivingDeathEvent), body and head
// rotations, attributes made from the type's defaults, a random.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    /**
     * Starts at a fixed 20 whatever the max-health attribute says, whereas the real entity starts
     * at its max health.
     */
    private float health = 20.0F;
    /** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
    public float f_20883_, f_20884_, f_20885_, f_20886_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.m_22297_(type).forEach((a, base) -> attributes.put(a, new AttributeInstance(base)));
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
    }

    /** getAttribute */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public RandomSource m_217043_() {
        return random;
    }

    /** setYBodyRot */
    public void m_5618_(float yaw) {
        f_20883_ = yaw;
    }

    /** setYHeadRot */
    public void m_5616_(float yaw) {
        f_20885_ = yaw;
    }

    public float m_21223_() {
        return health;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Takes the full amount with no invulnerability, armour or event checks and always reports
        // a hit, unlike the real hurt.
        health -= amount;
        if (health <= 0) {
            m_6667_(source);
        }
        return true;
    }

    /** die */
    public void m_6667_(DamageSource source) {
        health = 0;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }
}
