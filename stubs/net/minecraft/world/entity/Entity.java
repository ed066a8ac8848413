// Stand-in.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Entity {
    public int f_19797_;
    public Level level;
    public Vec3 position = new Vec3(0, 0, 0); // feet; all are player-sized
    /**
     * A fixed vector here; the game computes the view from pitch and yaw.
     */
    public Vec3 look = new Vec3(0, 0, 1);
    public boolean removed;
    private final UUID uuid = UUID.randomUUID();

    public UUID m_20148_() { return uuid; }

    public void m_146870_() {
        removed = true;
        if (level != null) { level.entities.remove(this); }
    }

    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }

    public AABB m_20191_() { return new AABB(position.x() - 0.3, position.y(), position.z() - 0.3, position.x() + 0.3, position.y() + 1.8, position.z() + 0.3); }

    public Vec3 m_146892_() { return position.m_82549_(new Vec3(0, 1.62, 0)); }

    public Vec3 m_20154_() { return look; }
}
