// Stand-in for Minecraft's CompoundTag (not on any registry here): named values of an entity's data.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(tags.get(key));
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, value);
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    // Host side.
    public long getLong(String key) {
        return tags.get(key) instanceof Long value ? value : 0;
    }
}
