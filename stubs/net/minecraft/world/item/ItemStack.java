// Stand-in.
package net.minecraft.world.item;

import net.minecraft.nbt.*;
import net.minecraft.world.level.*;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private int count = 1;
    private CompoundTag tag;

    /**
     * Casts to Item; the game asks the argument for its item, so blocks work too.
     */
    public ItemStack(ItemLike item) { this.item = (Item) item; }

    private ItemStack(Item item, int count, CompoundTag tag) { this(item); this.count = count; this.tag = tag; }

    public boolean m_41619_() { return item == null || count <= 0; }

    public boolean m_150930_(Item other) { return item == other; }

    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count, tag == null ? null : tag.m_6426_()); }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }

    public int m_41613_() { return count; }

    public void m_41764_(int count) { this.count = count; }
}
