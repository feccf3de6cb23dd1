// Stand-in for Minecraft's Entity: id, UUID, position (and last tick's), rotations, motion,
// bounding box from m_6972_, synced data defined in the constructor, removal, save and load
// (position and the no-gravity flag).
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED }

    private static final AtomicInteger IDS = new AtomicInteger();
    private final int id = IDS.incrementAndGet();
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData f_19804_;
    private EntityDimensions dimensions;
    private Vec3 position = Vec3.f_82478_;
    private AABB bb;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean noGravity;
    @Nullable private RemovalReason removalReason;
    /** xo, yo, zo: position at the start of the tick. */
    public double f_19790_, f_19791_, f_19792_;
    /** tickCount */
    public int f_19797_;
    /** noPhysics */
    public boolean f_19794_;
    /** fallDistance */
    public float f_19789_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** onSyncedDataUpdated */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    /** tick */
    public void m_8119_() {
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public Component m_7755_() {
        // Gives the type id as a plain literal, while the real name is the type's translatable
        // description or a custom name.
        return Component.m_237113_(String.valueOf(type.id()));
    }

    /** createCommandSourceStack */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20194_(), false);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    /** setPos: moves the bounding box too. */
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = new AABB(x - dimensions.f_20377_ / 2, y, z - dimensions.f_20377_ / 2,
                x + dimensions.f_20377_ / 2, y + dimensions.f_20378_, z + dimensions.f_20377_ / 2);
    }

    /** moveTo: position and rotation, last tick's position the same. */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z);
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
        m_146922_(yaw);
        m_146926_(pitch);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yaw) {
        yRot = yaw;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float pitch) {
        xRot = pitch;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    /** getDimensions */
    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    /** refreshDimensions */
    public void m_6210_() {
        dimensions = m_6972_(Pose.STANDING);
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    /** getEyeHeight */
    public float m_20192_() {
        return dimensions.f_20378_ * 0.85F;
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return position.m_82549_(new Vec3(0, m_20192_(), 0));
    }

    /** getViewVector from pitch and yaw. */
    public Vec3 m_20252_(float partialTicks) {
        // partialTicks is ignored and the current rotation is used, where the real method
        // interpolates from last tick's rotation when partialTicks is not 1.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_6084_() {
        return removalReason == null;
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6094_() {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    public boolean m_6063_() {
        return false;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** remove: gone from its level. */
    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
        level.removeEntity(this);
    }

    /** saveWithoutId */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Writes position as separate X, Y and Z doubles plus NoGravity only, where the real
        // method stores a Pos list and also motion, rotation, UUID and more.
        tag.m_128347_("X", m_20185_());
        tag.m_128347_("Y", m_20186_());
        tag.m_128347_("Z", m_20189_());
        tag.m_128379_("NoGravity", noGravity);
        m_7380_(tag);
        return tag;
    }

    /** load */
    public void m_20258_(CompoundTag tag) {
        // Reads back only what this stub's save writes, so a tag saved in the real Pos-list layout
        // loads as the origin.
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        m_20242_(tag.m_128471_("NoGravity"));
        m_7378_(tag);
    }

    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {
    }
}
