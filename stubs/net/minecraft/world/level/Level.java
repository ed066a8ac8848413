// Stand-in.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public final boolean f_46443_;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();

    public Level(boolean isClientSide) { f_46443_ = isClientSide; }

    /**
     * Every level reports the overworld; in the game each level returns its own dimension.
     */
    public ResourceKey<Level> m_46472_() { return OVERWORLD; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return blocks.put(pos, state) != state; }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { return blocks.remove(pos) != null; }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Only records the sound and pitch; the game sends the sound to nearby players, except the one
     * given.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new PlayedSound(sound, pitch)); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> test) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.m_20191_().intersects(box) && test.test(e)).toList();
    }

    public boolean addFreshEntity(Entity entity) { // unless the join event is cancelled
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entity.level = this;
        return entities.add(entity);
    }

    public record PlayedSound(SoundEvent sound, float pitch) {}
}
