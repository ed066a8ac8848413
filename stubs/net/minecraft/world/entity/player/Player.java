// Stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public class Player extends Entity {
    /**
     * Slotless here, unlike the game's inventory menu.
     */
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;
    private final Inventory inventory = new Inventory();

    public Inventory m_150109_() { return inventory; }

    public ItemStack m_21205_() { return inventory.m_8020_(inventory.selected); }

    public ItemStack m_21206_() { return inventory.m_8020_(Inventory.OFFHAND); }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }
}
