// Stand-in.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemFrame extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemStack m_31822_() { return item; }

    /**
     * Stores the stack itself; the game stores a one-item copy.
     */
    public void m_31805_(ItemStack stack) { item = stack; }
}
