// Stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> implements Tag { // Tags, Booleans and UUIDs
    public CompoundTag m_6426_() { return (CompoundTag) clone(); } // copy; no tags nest here

    public boolean m_128471_(String name) { return Boolean.TRUE.equals(get(name)); }

    public void m_128379_(String name, boolean value) { put(name, value); }

    /**
     * Keeps the UUID object itself; the game stores it as a four-int array.
     */
    public void m_128362_(String name, UUID value) { put(name, value); }

    public boolean m_128403_(String name) { return get(name) instanceof UUID; }

    public UUID m_128342_(String name) { return (UUID) get(name); }

    public ListTag m_128437_(String name, int type) { return get(name) instanceof ListTag list ? list : new ListTag(); } // type unchecked

    public Tag m_128365_(String name, Tag tag) { return put(name, tag) instanceof Tag previous ? previous : null; }
}
