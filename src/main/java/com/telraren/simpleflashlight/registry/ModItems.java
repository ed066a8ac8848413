/*
 * Registers the flashlight item under the mod id; the supplier builds the FlashlightItem only when
 * the DeferredRegister runs, and ModEvents compares hand stacks against FLASHLIGHT.get().
 */
package com.telraren.simpleflashlight.registry;

import com.telraren.simpleflashlight.item.FlashlightItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "simplepkflflashlight");

    /**
     * Must stay below ITEMS, since static fields initialize in order and ITEMS would still be null
     * here otherwise.
     */
    public static final RegistryObject<Item> FLASHLIGHT = ITEMS.register("flashlight", () -> new FlashlightItem(new Item.Properties()
            .m_41487_(1)
            .m_41486_()));

    private ModItems() {}
}
