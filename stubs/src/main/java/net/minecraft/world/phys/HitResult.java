// Stand-in for Minecraft's HitResult: where a ray hit and what kind of thing.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }

    protected final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    /** getLocation */
    public Vec3 m_82450_() {
        return location;
    }

    /** getType */
    public abstract Type m_6662_();
}
