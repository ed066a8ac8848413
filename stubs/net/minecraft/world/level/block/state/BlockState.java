// Stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;

public record BlockState(Block block, Map<IntegerProperty, Integer> values) {
    public boolean m_60795_() { return block.equals(Blocks.AIR); }

    public boolean m_60713_(Block other) { return block.equals(other); }

    public boolean m_60804_(Level level, BlockPos pos) { return block.solid(); }

    /**
     * Accepts any property; the game throws when the block lacks it.
     */
    public BlockState m_61124_(IntegerProperty property, int value) {
        Map<IntegerProperty, Integer> next = new HashMap<>(values);
        next.put(property, value);
        return new BlockState(block, next);
    }
}
