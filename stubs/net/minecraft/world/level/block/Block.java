// Stand-in.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.world.level.block.state.*;

public record Block(String name, boolean solid) { // solid: a redstone conductor
    public BlockState m_49966_() { return new BlockState(this, Map.of()); }
}
