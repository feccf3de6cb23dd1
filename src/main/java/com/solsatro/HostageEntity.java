package com.solsatro;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Hostage entity. It sits in place without AI; when picked up, the carrier holds it
 * behind the back and {@link #updateCarried()} moves the hitbox every server tick.
 */
public class HostageEntity extends PathfinderMob {

    public static final int STATE_SITTING = 0;
    public static final int STATE_CARRIED = 1;

    /**
     * Synced so clients see the state; values are STATE_SITTING or STATE_CARRIED, and a change
     * recomputes the hitbox through m_7350_.
     */
    private static final EntityDataAccessor<Integer> STATE =
            SynchedEntityData.m_135353_(HostageEntity.class, EntityDataSerializers.f_135028_);
    /** Carrier's entity id (-1 = not carried) — synced, unlike {@link #carrierId}, which is the server-side UUID. */
    private static final EntityDataAccessor<Integer> CARRIER_ID =
            SynchedEntityData.m_135353_(HostageEntity.class, EntityDataSerializers.f_135028_);

    /** Target distance (blocks) behind the carrier's back along body yaw. */
    public static final double CARRY_BACK = 0.3;
    /** Height above the carrier's feet of the carried hostage's center. */
    public static final double CARRY_CENTER_HEIGHT = 1.3;
    /** Half-height subtracted from the carry center height in {@link #carriedPos}. */
    public static final double CARRIED_HALF_HEIGHT = 0.25;
    /** Carry-slowdown modifier UUID (attached to the carrier). */
    private static final UUID SLOW_ID = UUID.fromString("5b0d3a7e-3a1b-4c55-9d0e-7a2f1c6a9e11");
    /** Hitbox dimensions: sitting in the world and carried. */
    private static final EntityDimensions SITTING_DIMS = EntityDimensions.m_20395_(0.7F, 1.15F);
    private static final EntityDimensions CARRIED_DIMS = EntityDimensions.m_20395_(0.2F, 0.2F);
    /** Carried hitbox offset: distance behind the carrier and drop below {@link #CARRY_CENTER_HEIGHT}. */
    private static final double HITBOX_BACK = 0.65;
    /**
     * Worked example: hitboxPos puts the carried hitbox 1.3 - 0.1 = 1.2 blocks above the carrier's
     * feet.
     */
    private static final double HITBOX_HALF = 0.1;

    /**
     * Server-side only and never written to the save, so a loaded hostage has no carrier; null
     * means not carried.
     */
    @Nullable
    private UUID carrierId;
    /** Map this hostage belongs to. */
    private String mapName = "";
    /** Last carrier position — where to drop the hostage if the carrier is gone. */
    @Nullable
    private Vec3 lastCarrierPos;
    /** Last tick the hit flash was sent — debounce against rapid hits. */
    private int lastHurtFlashTick = -100;

    public HostageEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    /**
     * Movement speed is 0, so the hostage never walks; only updateCarried moves it.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults: every new hostage starts sitting with no carrier (-1).
        this.f_19804_.m_135372_(STATE, STATE_SITTING);
        this.f_19804_.m_135372_(CARRIER_ID, -1);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Runs on clients too when synced data arrives, so their hitbox follows the new state.
        super.m_7350_(key);
        if (STATE.equals(key)) {
            this.m_6210_(); // state changed — recompute the hitbox
        }
    }

    public int getState() {
        return this.f_19804_.m_135370_(STATE);
    }

    public boolean isCarried() {
        return this.getState() == STATE_CARRIED;
    }

    private void setState(int state) {
        this.f_19804_.m_135381_(STATE, state);
        this.m_6210_();
    }

    /**
     * Hostage position while carried: {@link #CARRY_BACK} behind the carrier along body yaw,
     * at {@link #CARRY_CENTER_HEIGHT} minus {@link #CARRIED_HALF_HEIGHT} above the feet.
     */
    public static Vec3 carriedPos(double cx, double cy, double cz, float bodyYaw) {
        // Example: bodyYaw 0 gives (cx, cy + 1.05, cz - 0.3); bodyYaw 90 gives (cx + 0.3, cy +
        // 1.05, cz).
        double rad = Math.toRadians(bodyYaw);
        return new Vec3(cx + Math.sin(rad) * CARRY_BACK,
                cy + CARRY_CENTER_HEIGHT - CARRIED_HALF_HEIGHT,
                cz - Math.cos(rad) * CARRY_BACK);
    }

    /**
     * Where to place the carried hitbox: {@link #HITBOX_BACK} behind the carrier along body yaw,
     * {@link #HITBOX_HALF} below {@link #CARRY_CENTER_HEIGHT} above the feet.
     */
    public static Vec3 hitboxPos(double cx, double cy, double cz, float bodyYaw) {
        // Example: bodyYaw 0 gives (cx, cy + 1.2, cz - 0.65); bodyYaw 90 gives (cx + 0.65, cy +
        // 1.2, cz).
        double rad = Math.toRadians(bodyYaw);
        return new Vec3(cx + Math.sin(rad) * HITBOX_BACK,
                cy + CARRY_CENTER_HEIGHT - HITBOX_HALF,
                cz - Math.cos(rad) * HITBOX_BACK);
    }

    /** Carrier entity looked up by the synced entity id, so it also works client-side. */
    @Nullable
    public Entity getCarrierEntity() {
        // Any negative id counts as not carried.
        int id = this.f_19804_.m_135370_(CARRIER_ID);
        return id < 0 ? null : this.m_9236_().m_6815_(id);
    }

    public String getMapName() {
        return this.mapName;
    }

    public void setMapName(String mapName) {
        // Null becomes "", so the save never writes a null name.
        this.mapName = mapName == null ? "" : mapName;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Carried 0.2 x 0.2 against 0.7 x 1.15 sitting.
        return this.isCarried() ? CARRIED_DIMS : SITTING_DIMS;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("MapName", this.mapName);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.mapName = tag.m_128461_("MapName");
        // A hostage is always restored sitting: the carrier is not saved, so the no-gravity flag
        // saved while carried is cleared too.
        this.f_19804_.m_135381_(STATE, STATE_SITTING);
        this.m_20242_(false);
    }

    @Override
    protected void m_8099_() {
        // No goals: the hostage has no AI of its own.
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_6063_() {
        return !this.isCarried();
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    /**
     * Only damage that bypasses invulnerability is applied; any other damage from a player
     * is reported to {@link HostageManager#onHostageShot}, and a debounced hurt flash is sent.
     * The hostage itself takes no damage.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            return super.m_6469_(source, amount);
        }
        // Red hit flash sent from the server, at most once every few ticks.
        if (!this.m_9236_().f_46443_) {
            // Only player damage is reported; other sources just get the flash.
            if (source.m_7639_() instanceof ServerPlayer shooter) {
                HostageManager.onHostageShot(this, shooter, source, amount);
            }
            // At most one flash per 5 ticks; the -100 start lets the very first hit flash.
            if (this.f_19797_ - this.lastHurtFlashTick > 4) {
                this.lastHurtFlashTick = this.f_19797_;
                this.m_9236_().m_7605_(this, (byte) 2); // hurt event → red hurt flash
            }
        }
        // Always false here, so this damage never reduces health.
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Each previous value is copied before its current one is overwritten; reversing a pair
        // would lose last tick's value.
        this.f_20884_ = this.f_20883_;
        this.f_20883_ = this.m_146908_();
        this.f_20886_ = this.f_20885_;
        this.f_20885_ = this.m_146908_();

        if (this.m_9236_().f_46443_) {
            return; // all movement is server-authoritative, clients interpolate
        }

        if (this.isCarried()) {
            this.updateCarried();
        } else {
            // Sitting hostage: cancel horizontal momentum, keep vertical motion so it still lands.
            Vec3 motion = this.m_20184_();
            this.m_20334_(0.0D, motion.f_82480_, 0.0D);
        }
    }

    // --- carrying ---

    @Nullable
    public ServerPlayer getCarrier() {
        if (this.carrierId == null) {
            return null;
        }
        Player player = this.m_9236_().m_46003_(this.carrierId);
        // Anything other than a ServerPlayer counts as no carrier, which makes updateCarried drop
        // the hostage.
        return player instanceof ServerPlayer sp ? sp : null;
    }

    public void pickUp(ServerPlayer player) {
        this.carrierId = player.m_20148_();
        // Set before the state so the carrier id is already in place when STATE changes.
        this.f_19804_.m_135381_(CARRIER_ID, player.m_19879_());
        this.setState(STATE_CARRIED);
        this.m_20242_(true); // no gravity while in hand (we move it manually anyway)
        this.f_19794_ = true;
        // Keyed by the player's UUID, the same key releaseCarrier removes.
        HostageManager.CARRIERS.put(player.m_20148_(), this);
        // applySlow skips a modifier already present, so repeated pick-ups never stack the
        // slowdown.
        applySlow(player);
        // Snaps the hostage into the carried position right away instead of waiting a tick.
        this.updateCarried();
    }

    /** Drop while carried: remove the slowdown, return to sitting at the carrier's position. */
    public void drop() {
        if (!this.m_9236_().f_46443_) {
            HostageManager.playAt(this.m_9236_(), this, HostageConfig.SND_DROP.get(), 0.8F, 0.8F);
        }
        ServerPlayer carrier = this.getCarrier();
        // Must run before carrierId is cleared: releaseCarrier needs it to remove the CARRIERS
        // entry.
        this.releaseCarrier(carrier);
        this.carrierId = null;
        this.f_19804_.m_135381_(CARRIER_ID, -1);
        this.f_19794_ = false;
        this.m_20242_(false);
        this.setState(STATE_SITTING);
        this.m_20256_(Vec3.f_82478_);
        // The live carrier wins; lastCarrierPos covers a carrier that left or can no longer be
        // looked up.
        Vec3 spot = carrier != null ? carrier.m_20182_() : this.lastCarrierPos;
        if (spot != null) {
            this.m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        } else {
            // With no spot at all, it moves 1 block down; a hitbox carried at cy + 1.2 lands at cy
            // + 0.2.
            this.m_6034_(this.m_20185_(), this.m_20186_() - 1.0D, this.m_20189_());
        }
        this.lastCarrierPos = null;
    }

    private void releaseCarrier(@Nullable ServerPlayer carrier) {
        if (this.carrierId != null) {
            // Two-argument remove deletes the entry only while it still maps to this hostage.
            HostageManager.CARRIERS.remove(this.carrierId, this);
        }
        if (carrier != null) {
            removeSlow(carrier);
            // Reset the carrier's client-side carry state.
            HostageManager.sendState(carrier, 0, 0.0F, false);
        }
    }

    /**
     * Keep the hostage in hand: put the hitbox behind the carrier's body (see {@link #hitboxPos}),
     * or drop it if the carrier is gone, dead, spectating or no longer allowed to carry.
     */
    private void updateCarried() {
        ServerPlayer carrier = this.getCarrier();
        // Any of these conditions ends the carry right here, through drop.
        if (carrier == null || !carrier.m_6084_() || carrier.m_5833_()
                || !HostageManager.canCarry(carrier)) {
            this.drop();
            return;
        }
        float bodyYaw = carrier.f_20883_;
        // Refreshed every tick so drop has a recent spot if the carrier vanishes later.
        this.lastCarrierPos = carrier.m_20182_();
        Vec3 hitbox = hitboxPos(carrier.m_20185_(), carrier.m_20186_(), carrier.m_20189_(), bodyYaw);
        this.m_6034_(hitbox.f_82479_, hitbox.f_82480_, hitbox.f_82481_);
        // The hostage's yaw is offset by 90 degrees from the carrier's body yaw.
        this.m_146922_(bodyYaw - 90F);
        this.m_146926_(0F);
        this.m_20256_(Vec3.f_82478_);
        this.f_19789_ = 0F;
    }

    // --- slowdown ---

    private static void applySlow(ServerPlayer player) {
        AttributeInstance inst = player.m_21051_(Attributes.f_22279_); // MOVEMENT_SPEED
        // No attribute, or the modifier is already there: nothing to add.
        if (inst == null || inst.m_22111_(SLOW_ID) != null) {
            return;
        }
        // MULTIPLY_TOTAL with a negative amount scales speed by 1 - slowdown; a slowdown of 0.3
        // gives x0.7.
        inst.m_22118_(new AttributeModifier(SLOW_ID, "solsatro_carry",
                -HostageConfig.CARRY_SLOWDOWN.get(), AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    private static void removeSlow(ServerPlayer player) {
        AttributeInstance inst = player.m_21051_(Attributes.f_22279_);
        if (inst != null) {
            inst.m_22120_(SLOW_ID);
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // On removal: free the carrier, remove from the registry.
        if (!this.m_9236_().f_46443_ && this.carrierId != null) {
            // Without this the carrier would keep the slowdown and the CARRIERS entry after the
            // hostage is gone.
            this.releaseCarrier(this.getCarrier());
            this.carrierId = null;
            this.f_19804_.m_135381_(CARRIER_ID, -1);
        }
        super.m_142687_(reason);
    }
}
