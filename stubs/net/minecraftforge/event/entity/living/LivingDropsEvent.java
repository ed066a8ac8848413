// Stand-in.
package net.minecraftforge.event.entity.living;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;

public record LivingDropsEvent(Entity getEntity, Collection<ItemEntity> getDrops) {} // as in PlayerEvent
