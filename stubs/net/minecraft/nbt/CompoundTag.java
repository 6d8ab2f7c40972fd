// Stand-in for Minecraft's CompoundTag: named NBT values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte getId() { return 10; }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); } // put
    public void m_128359_(String key, String v) { tags.put(key, new Value((byte) 8, v)); } // putString
    public void m_128405_(String key, int v) { tags.put(key, new Value((byte) 3, v)); } // putInt
    public void m_128379_(String key, boolean v) { tags.put(key, new Value((byte) 1, v ? 1 : 0)); } // putBoolean
    public void putDouble(String key, double v) { tags.put(key, new Value((byte) 6, v)); }

    public boolean m_128441_(String key) { return tags.containsKey(key); } // contains
    /**
     * Minecraft treats type 99 as any number type; here the id must match exactly, so 99 never
     * matches.
     */
    public boolean m_128425_(String key, int type) { // contains with type
        Tag t = tags.get(key);
        return t != null && t.getId() == type;
    }
    public void m_128473_(String key) { tags.remove(key); } // remove

    private Object value(String key, int type) {
        Tag t = tags.get(key);
        return t instanceof Value v && v.getId() == type ? v.value() : null;
    }
    /**
     * Minecraft's getInt reads any number tag, such as a byte or double; here only an int tag is
     * read, and any other type gives 0.
     */
    public int m_128451_(String key) { Object v = value(key, 3); return v == null ? 0 : (Integer) v; } // getInt
    public boolean m_128471_(String key) { Object v = value(key, 1); return v != null && (Integer) v != 0; } // getBoolean
    public String m_128461_(String key) { Object v = value(key, 8); return v == null ? "" : (String) v; } // getString
    public double getDouble(String key) { Object v = value(key, 6); return v == null ? 0 : (Double) v; }
    public CompoundTag m_128469_(String key) { // getCompound
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override public String toString() { return tags.toString(); }
}
