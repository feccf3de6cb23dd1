// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

/**
 * Only the integer serializer.
 */
public final class EntityDataSerializers {
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { };

    private EntityDataSerializers() {
    }
}
