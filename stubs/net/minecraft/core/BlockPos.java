// Stand-in.
package net.minecraft.core;

import java.util.stream.*;

import net.minecraft.world.phys.*;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos m_7949_() { return this; }

    public static BlockPos m_274446_(Vec3 v) { return new BlockPos((int) Math.floor(v.x()), (int) Math.floor(v.y()), (int) Math.floor(v.z())); }

    /**
     * Fresh positions here; the game reuses one mutable position while iterating.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) { // a is the low corner
        return IntStream.rangeClosed(a.x, b.x).boxed().flatMap(x -> IntStream.rangeClosed(a.y, b.y).boxed()
                .flatMap(y -> IntStream.rangeClosed(a.z, b.z).mapToObj(z -> new BlockPos(x, y, z)))).toList();
    }
}
