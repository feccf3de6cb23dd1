// Stand-in for Minecraft's ProjectileUtil: the entity ray test.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /** getEntityHitResult: the nearest entity inside box, passing filter, whose box the segment
     *  crosses within maxDistSqr of start. */
    @Nullable
    public static EntityHitResult m_37287_(Entity shooter, Vec3 start, Vec3 end, AABB box,
                                           Predicate<Entity> filter, double maxDistSqr) {
        double best = maxDistSqr;
        EntityHitResult hit = null;
        for (Entity e : shooter.m_9236_().getEntities(shooter, box, filter)) {
            AABB eb = e.m_20191_();
            Optional<Vec3> at = eb.m_82390_(start) ? Optional.of(start) : eb.m_82371_(start, end);
            if (at.isPresent() && start.m_82557_(at.get()) < best) {
                best = start.m_82557_(at.get());
                hit = new EntityHitResult(e, at.get());
            }
        }
        return hit;
    }
}
