// Stand-in.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block GLASS = new Block("glass", false);
    public static final Block f_152480_ = new Block("light", false);
}
