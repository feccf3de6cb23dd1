// Stand-in for Minecraft's CompoundTag: named strings, doubles and booleans.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    /** putString */
    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    /** getString: "" when absent. */
    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    /** putDouble */
    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }

    /** getDouble: 0 when absent. */
    public double m_128459_(String key) {
        return tags.get(key) instanceof Double d ? d : 0.0D;
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        tags.put(key, value);
    }

    /** getBoolean: false when absent. */
    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Boolean b && b;
    }
}
