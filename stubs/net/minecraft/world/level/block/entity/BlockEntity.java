// Stand-in.
package net.minecraft.world.level.block.entity;

import java.util.*;

import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;

public class BlockEntity {
    public final Map<Capability<?>, Object> capabilities = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) { return new LazyOptional<>((T) capabilities.get(capability)); }
}
