// Stand-in for Minecraft's Level: its entities, game time, solid boxes that rays clip against
// (walls), and the sounds and entity events played in it (recorded).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public record Sound(SoundEvent sound, SoundSource source, Vec3 at, float volume, float pitch) {}

    public record EntityEvent(Entity entity, byte id) {}

    /** isClientSide */
    public final boolean f_46443_;
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected long gameTime;
    public final List<AABB> solids = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_());
    }

    /** getEntity by id */
    @Nullable
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    /** getPlayerByUUID */
    @Nullable
    public Player m_46003_(UUID id) {
        for (Entity e : entities.values()) {
            if (e instanceof Player p && p.m_20148_().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Entities other than except whose boxes meet box and pass filter. */
    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) {
                out.add(e);
            }
        }
        return out;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** clip: the nearest solid box the ray enters, or a miss at its end. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        // Tests only the boxes in solids and ignores the context's block and fluid modes and its
        // entity, where the real clip walks block shapes.
        Vec3 best = null;
        for (AABB box : solids) {
            Optional<Vec3> at = box.m_82371_(ctx.from, ctx.to);
            if (at.isPresent() && (best == null || ctx.from.m_82557_(at.get()) < ctx.from.m_82557_(best))) {
                best = at.get();
            }
        }
        return best == null ? new BlockHitResult(ctx.to, true) : new BlockHitResult(best, false);
    }

    /** playSound */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        // Records the sound and ignores except; the real server level skips sending it to that
        // player.
        sounds.add(new Sound(sound, source, new Vec3(x, y, z), volume, pitch));
    }

    /** broadcastEntityEvent */
    public void m_7605_(Entity entity, byte id) {
        entityEvents.add(new EntityEvent(entity, id));
    }
}
