/*
 * Registers the sound played when a flashlight is toggled, which FlashlightItem fetches through
 * FLASHLIGHT_ON_OFF.get().
 */
package com.telraren.simpleflashlight.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "simplepkflflashlight");

    /**
     * Must stay below SOUNDS, since register writes to SOUNDS and static fields initialize in
     * declaration order.
     */
    public static final RegistryObject<SoundEvent> FLASHLIGHT_ON_OFF = register("flashlight_on_off");

    private static RegistryObject<SoundEvent> register(String name) {
        // The name serves both as the path under the mod-id namespace and as the registry key, and
        // the SoundEvent is built only inside the supplier when the register runs.
        ResourceLocation id = new ResourceLocation("simplepkflflashlight", name);
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(id));
    }

    private ModSounds() {}
}
