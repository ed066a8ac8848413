// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public final class LightBlock { // for Blocks.f_152480_
    public static final IntegerProperty f_153657_ = new IntegerProperty("level");
}
