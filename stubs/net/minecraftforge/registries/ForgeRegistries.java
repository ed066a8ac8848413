// Stand-in.
package net.minecraftforge.registries;

import net.minecraft.sounds.*;
import net.minecraft.world.item.*;

public final class ForgeRegistries {
    /**
     * Empty maps, without vanilla entries.
     */
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();
}
