// Stand-in.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    /**
     * No armor slots, so the offhand is at 36; the game's offhand is at 40.
     */
    public static final int OFFHAND = 36;
    public int selected;
    private final ItemStack[] items = new ItemStack[OFFHAND + 1];

    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

    public int m_6643_() { return items.length; }

    public ItemStack m_8020_(int slot) { return items[slot]; }

    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    public void m_6596_() {}

    public boolean m_36054_(ItemStack stack) {
        for (int slot = 0; slot < OFFHAND; slot++) {
            if (items[slot].m_41619_()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
