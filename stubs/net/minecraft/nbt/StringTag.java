// Stand-in.
package net.minecraft.nbt;

public record StringTag(String m_7916_) implements Tag {
    public static StringTag m_129297_(String value) { return new StringTag(value); }
}
