/*
 * When the mod loader constructs the mod, this gets the mod event bus from the loading context and
 * registers the ModItems and ModSounds registers on it.
 */
package com.telraren.simpleflashlight;

import com.telraren.simpleflashlight.registry.ModItems;
import com.telraren.simpleflashlight.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("simplepkflflashlight")
public final class SimpleFlashlight {
    public SimpleFlashlight() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUNDS.register(modBus);
    }
}
