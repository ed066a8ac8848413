/*
 * Records which players, by UUID string, have been given a flashlight, and stores that set as a
 * string list under "FlashlightOwners". load rebuilds the set from that list, and the m_7176_
 * override writes it back. markFlashlightReceived calls m_77762_ only when the set actually gains
 * an entry.
 */
package com.telraren.simpleflashlight.world;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class FlashlightWorldData extends SavedData {
   private static final String DATA_NAME = "simple_pkfl_flashlight";

   /**
    * Holds whatever strings callers pass; the set collapses repeated entries, so each player
    * appears at most once.
    */
   private final Set<String> flashlightOwners = new HashSet<>();

   public static FlashlightWorldData get(MinecraftServer server) {
       // Looks the data up by DATA_NAME, using load to read a stored tag and the no-argument
       // constructor when nothing is stored yet.
       return server.m_129783_().m_8895_().m_164861_(FlashlightWorldData::load, FlashlightWorldData::new, DATA_NAME);
   }

   public static FlashlightWorldData load(CompoundTag tag) {
       FlashlightWorldData data = new FlashlightWorldData();
       // 8 is the NBT string tag type
       ListTag owners = tag.m_128437_("FlashlightOwners", 8);
       for (Tag owner : owners) {
           data.flashlightOwners.add(owner.m_7916_());
       }
       return data;
   }

   public boolean hasReceivedFlashlight(String playerUuid) {
       return flashlightOwners.contains(playerUuid);
   }

   public void markFlashlightReceived(String playerUuid) {
       // add returns false for an owner already present, so repeat calls leave the data unchanged
       // and skip m_77762_.
       if (flashlightOwners.add(playerUuid)) {
           m_77762_();
       }
   }

   @Override
   public CompoundTag m_7176_(CompoundTag tag) {
       ListTag owners = new ListTag();
       // Sorting makes the written order independent of HashSet iteration, so the same owners
       // always produce the same list.
       flashlightOwners.stream().sorted().forEach(owner -> owners.add(StringTag.m_129297_(owner)));
       tag.m_128365_("FlashlightOwners", owners);
       return tag;
   }
}
