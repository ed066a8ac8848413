/*
 * Ties each flashlight stack to one player through a UUID under FlashlightItem.TAG_OWNER and moves
 * stray flashlights back to that player. ensurePlayerFlashlight records the player in
 * FlashlightWorldData and scans their inventory. It claims untagged flashlights, sends other
 * players' flashlights back, clears extra own copies and creates one if none remain. The recover
 * methods empty flashlights out of open menus, containers, item handlers and item entities, then
 * pass them to returnToOwner. returnToOwner inserts a single copy only when the owner is found and
 * holds none of their own.
 */
package com.telraren.simpleflashlight.world;

import com.telraren.simpleflashlight.item.FlashlightItem;
import com.telraren.simpleflashlight.registry.ModItems;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

public final class ProtectedFlashlightManager {
   private ProtectedFlashlightManager() {
   }

   public static boolean isFlashlight(ItemStack stack) {
       return !stack.m_41619_() && stack.m_150930_(ModItems.FLASHLIGHT.get());
   }

   public static ItemStack createFor(ServerPlayer owner) {
       ItemStack stack = new ItemStack(ModItems.FLASHLIGHT.get());
       stack.m_41784_().m_128362_(FlashlightItem.TAG_OWNER, owner.m_20148_());
       return stack;
   }

   public static UUID ownerOf(ItemStack stack) {
       CompoundTag tag = stack.m_41783_();
       // Yields null when there is no tag or no owner entry, and callers treat such a stack as
       // unowned.
       return tag != null && tag.m_128403_(FlashlightItem.TAG_OWNER) ? tag.m_128342_(FlashlightItem.TAG_OWNER) : null;
   }

   public static void ensurePlayerFlashlight(ServerPlayer player) {
       FlashlightWorldData data = FlashlightWorldData.get(player.f_8924_);
       String playerId = player.m_20148_().toString();
       if (!data.hasReceivedFlashlight(playerId)) {
           // Only records the player; the later loop still creates a flashlight whenever none is
           // owned, whether or not this flag was set before.
           data.markFlashlightReceived(playerId);
       }

       int ownedCount = 0;
       for (int slot = 0; slot < player.m_150109_().m_6643_(); ++slot) {
           ItemStack stack = player.m_150109_().m_8020_(slot);
           if (!isFlashlight(stack)) {
               continue;
           }

           UUID owner = ownerOf(stack);
           if (owner == null) {
               // An untagged flashlight is claimed by the player who holds it and then counts as
               // their own.
               stack.m_41784_().m_128362_(FlashlightItem.TAG_OWNER, player.m_20148_());
               owner = player.m_20148_();
           }

           if (!owner.equals(player.m_20148_())) {
               // The slot is emptied first, and the held stack reference is then handed to its
               // owner.
               player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
               returnToOwner(player.f_8924_, stack);
               continue;
           }

           // Keep only the first own flashlight, drop duplicates
           ownedCount++;
           // For example, own flashlights in slots 2 and 7 leave slot 2 kept and slot 7 cleared;
           // cleared extras are not placed anywhere.
           if (ownedCount > 1) {
               player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
           }
       }

       if (ownedCount == 0) {
           player.m_150109_().m_36054_(createFor(player));
           player.m_150109_().m_6596_();
       }
   }

   public static void recoverFromOpenMenu(ServerPlayer player) {
       AbstractContainerMenu menu = player.f_36096_;
       // With only the player's own menu open there is no outside container to empty.
       if (menu == player.f_36095_) {
           return;
       }

       for (Slot slot : menu.f_38839_) {
           // Slots backed by the player's own inventory are skipped, so only the other side of the
           // menu is emptied.
           if (slot.f_40218_ == player.m_150109_()) {
               continue;
           }

           ItemStack stack = slot.m_7993_();
           if (!isFlashlight(stack)) {
               continue;
           }

           // A copy is taken because the slot is then set to empty.
           ItemStack recovered = stack.m_41777_();
           slot.m_5852_(ItemStack.f_41583_);
           slot.m_6654_();
           returnToOwner(player.f_8924_, recovered);
       }
   }

   public static void recoverFromContainer(MinecraftServer server, BlockEntity blockEntity) {
       if (blockEntity instanceof Container container) {
           for (int slot = 0; slot < container.m_6643_(); ++slot) {
               ItemStack stack = container.m_8020_(slot);
               if (!isFlashlight(stack)) {
                   continue;
               }

               ItemStack recovered = stack.m_41777_();
               container.m_6836_(slot, ItemStack.f_41583_);
               container.m_6596_();
               returnToOwner(server, recovered);
           }
           // Returning here means the capability path only runs for block entities that are not a
           // Container.
           return;
       }

       blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> recoverFromItemHandler(server, handler));
   }

   private static void recoverFromItemHandler(MinecraftServer server, IItemHandler handler) {
       for (int slot = 0; slot < handler.getSlots(); ++slot) {
           ItemStack stack = handler.getStackInSlot(slot);
           if (!isFlashlight(stack)) {
               continue;
           }

           // extractItem with false really removes the items; it may hand back an empty stack, and
           // that case is skipped.
           ItemStack recovered = handler.extractItem(slot, stack.m_41613_(), false);
           if (!recovered.m_41619_()) {
               returnToOwner(server, recovered);
           }
       }
   }

   public static void recoverLooseFlashlight(MinecraftServer server, ItemEntity itemEntity) {
       ItemStack stack = itemEntity.m_32055_().m_41777_();
       // The copy is taken before the entity is removed, so the stack survives the entity.
       itemEntity.m_146870_();
       returnToOwner(server, stack);
   }

   public static void returnToOwner(MinecraftServer server, ItemStack stack) {
       UUID ownerId = ownerOf(stack);
       if (ownerId == null) {
           // No owner tag means nothing further is done with the stack.
           return;
       }

       ServerPlayer owner = server.m_6846_().m_11259_(ownerId);
       if (owner == null) {
           return;
       }

       boolean alreadyHasOne = false;
       for (int slot = 0; slot < owner.m_150109_().m_6643_(); ++slot) {
           ItemStack existing = owner.m_150109_().m_8020_(slot);
           if (isFlashlight(existing) && ownerId.equals(ownerOf(existing))) {
               alreadyHasOne = true;
               break;
           }
       }

       if (!alreadyHasOne) {
           // Count is forced to one, so a stack of three comes back as a single flashlight; if the
           // owner already has one, the stack is not placed anywhere.
           stack.m_41764_(1);
           owner.m_150109_().m_36054_(stack);
           owner.m_150109_().m_6596_();
       }
   }
}
