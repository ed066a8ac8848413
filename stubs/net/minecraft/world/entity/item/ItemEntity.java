// Stand-in.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(ItemStack stack) { this.stack = stack; }

    public ItemStack m_32055_() { return stack; }
}
