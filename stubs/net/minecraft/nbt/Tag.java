// Stand-in.
package net.minecraft.nbt;

public interface Tag {
    default String m_7916_() { return toString(); }
}
