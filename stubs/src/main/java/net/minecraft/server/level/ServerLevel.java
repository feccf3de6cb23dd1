// Stand-in for Minecraft's ServerLevel: a level of a server that ticks its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getEntities by type test and predicate */
    public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            T t = test.m_141992_(e);
            if (t != null && predicate.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** One tick: the game time advances, every entity keeps last tick's position and ticks. */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities.values())) {
            if (e.m_213877_()) {
                continue;
            }
            e.f_19790_ = e.m_20185_();
            e.f_19791_ = e.m_20186_();
            e.f_19792_ = e.m_20189_();
            e.f_19797_++;
            e.m_8119_();
        }
    }
}
