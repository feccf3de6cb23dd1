// Stand-in for Minecraft's EntityType: a factory, its size and its id.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** PLAYER: players are made by the server, not by the type. */
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, EntityDimensions.m_20395_(0.6F, 1.8F),
            new ResourceLocation("player"));

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    @Nullable private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final ResourceLocation id;

    private EntityType(@Nullable EntityFactory<T> factory, EntityDimensions dimensions, ResourceLocation id) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.id = id;
    }

    /** create */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    /** getDimensions */
    public EntityDimensions m_20680_() {
        return dimensions;
    }

    public ResourceLocation id() {
        return id;
    }

    /** builtInRegistryHolder */
    public Holder.Reference<EntityType<?>> m_204041_() {
        // Builds a new holder on every call, whereas the real type hands back the one holder it
        // made when constructed.
        return new Holder.Reference<>(new ResourceKey<>(id));
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped; the real builder keeps it for the type.
            return new Builder<>(factory);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** clientTrackingRange */
        public Builder<T> m_20702_(int range) {
            // The range is ignored here; the real builder stores it.
            return this;
        }

        /** updateInterval */
        public Builder<T> m_20717_(int interval) {
            // The interval is ignored here; the real builder stores it.
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, dimensions, new ResourceLocation(id));
        }
    }
}
