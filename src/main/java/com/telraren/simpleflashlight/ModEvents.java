/*
 * Server-side event handlers that keep a protected flashlight item with its owner and turn a lit
 * flashlight into a moving light block. Login, respawn, a periodic check and tosses call
 * ProtectedFlashlightManager, while tosses, joining item entities, death drops, item frames and
 * nearby containers hand any flashlight back through returnToOwner or recoverLooseFlashlight. On
 * each player tick, tickFlashlight places a light block where the view ray ends and records it in
 * ACTIVE_LIGHTS. clearPlayerLight removes that recorded block when the light moves or goes off,
 * when the player logs out and when the server stops.
 */
package com.telraren.simpleflashlight;

import com.telraren.simpleflashlight.item.FlashlightItem;
import com.telraren.simpleflashlight.registry.ModItems;
import com.telraren.simpleflashlight.world.ProtectedFlashlightManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class ModEvents {
    /**
     * Maps each player's UUID to the single light block placed for them; tickFlashlight writes it
     * and clearPlayerLight removes the entry before deleting the block, so at most one light is
     * recorded per player.
     */
    private static final Map<UUID, LightPosition> ACTIVE_LIGHTS = new HashMap<>();
    /**
     * Counts END-phase server ticks so the container and item-frame scan runs only on every 80th
     * one.
     */
    private static int serverTicks;

    private ModEvents() {}

    @Mod.EventBusSubscriber(modid = "simplepkflflashlight", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class ForgeBus {
        private ForgeBus() {}

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                ProtectedFlashlightManager.ensurePlayerFlashlight(player);
            }
        }

        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // Only the END phase for a ServerPlayer is handled, so each player is processed once
            // per tick and only on the server.
            if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
                return;
            }

            ProtectedFlashlightManager.recoverFromOpenMenu(player);
            // The ensure check runs only when f_19797_ is a multiple of 20, while menu recovery
            // and the light update run on every tick.
            if (player.f_19797_ % 20 == 0) {
                ProtectedFlashlightManager.ensurePlayerFlashlight(player);
            }
            tickFlashlight(player);
        }

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            serverTicks++;
            // With 80, the scan runs on ticks 80, 160, 240 and so on, spreading out the cost of
            // checking blocks around every player.
            if (serverTicks % 80 != 0) {
                return;
            }

            for (ServerLevel level : event.getServer().m_129785_()) {
                scanNearbyContainers(level);
            }
        }

        @SubscribeEvent
        public static void onItemToss(ItemTossEvent event) {
            if (!ProtectedFlashlightManager.isFlashlight(event.getEntity().m_32055_())) {
                return;
            }

            // The stack is captured before the event is cancelled and m_146870_ is called on the
            // entity, so the flashlight can still be handed back afterwards.
            ItemStack recovered = event.getEntity().m_32055_().m_41777_();
            event.setCanceled(true);
            event.getEntity().m_146870_();

            if (event.getPlayer() instanceof ServerPlayer player) {
                ProtectedFlashlightManager.returnToOwner(player.f_8924_, recovered);
                ProtectedFlashlightManager.ensurePlayerFlashlight(player);
            }
        }

        @SubscribeEvent
        public static void onEntityJoin(EntityJoinLevelEvent event) {
            // Only item entities carrying a flashlight in a server level are stopped from joining;
            // the item goes to recoverLooseFlashlight instead of lying in the world.
            if (!(event.getLevel() instanceof ServerLevel level)
                    || !(event.getEntity() instanceof ItemEntity itemEntity)
                    || !ProtectedFlashlightManager.isFlashlight(itemEntity.m_32055_())) {
                return;
            }

            event.setCanceled(true);
            ProtectedFlashlightManager.recoverLooseFlashlight(level.m_7654_(), itemEntity);
        }

        @SubscribeEvent
        public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
            protectItemFrame(event, event.getTarget());
        }

        @SubscribeEvent
        public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
            protectItemFrame(event, event.getTarget());
        }

        @SubscribeEvent
        public static void onLivingDrops(LivingDropsEvent event) {
            if (!(event.getEntity() instanceof ServerPlayer player)) {
                return;
            }
            // removeIf takes every flashlight out of the death drops and returns each to its
            // owner, so only the other items fall.
            event.getDrops().removeIf(drop -> {
                if (!ProtectedFlashlightManager.isFlashlight(drop.m_32055_())) {
                    return false;
                }
                ProtectedFlashlightManager.returnToOwner(player.f_8924_, drop.m_32055_().m_41777_());
                return true;
            });
        }

        @SubscribeEvent
        public static void onPlayerClone(PlayerEvent.Clone event) {
            // Only a clone caused by death triggers the check.
            if (event.isWasDeath() && event.getEntity() instanceof ServerPlayer player) {
                ProtectedFlashlightManager.ensurePlayerFlashlight(player);
            }
        }

        @SubscribeEvent
        public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                clearPlayerLight(player.f_8924_, player.m_20148_());
            }
        }

        @SubscribeEvent
        public static void onServerStopping(ServerStoppingEvent event) {
            // The keys are copied to an array first because clearPlayerLight removes entries from
            // ACTIVE_LIGHTS, which would break iteration over the live key set.
            for (UUID playerId : ACTIVE_LIGHTS.keySet().toArray(UUID[]::new)) {
                clearPlayerLight(event.getServer(), playerId);
            }
            ACTIVE_LIGHTS.clear();
        }
    }

    private static void protectItemFrame(PlayerInteractEvent event, Entity target) {
        if (!(target instanceof ItemFrame frame)) {
            return;
        }

        // The interaction is refused with FAIL both when the player holds a flashlight and when
        // the frame already shows one.
        ItemStack held = event.getEntity().m_21120_(event.getHand());
        if (ProtectedFlashlightManager.isFlashlight(held) || ProtectedFlashlightManager.isFlashlight(frame.m_31822_())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }

    private static void scanNearbyContainers(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            BlockPos center = player.m_20183_();
            // The box spans 17 by 9 by 17, so 2601 positions per player per scan, and each block
            // entity found is passed to recoverFromContainer.
            for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-8, -4, -8), center.m_7918_(8, 4, 8))) {
                BlockEntity blockEntity = level.m_7702_(pos);
                if (blockEntity != null) {
                    ProtectedFlashlightManager.recoverFromContainer(level.m_7654_(), blockEntity);
                }
            }

            AABB frames = player.m_20191_().m_82400_(12);
            // The filter keeps only frames showing a flashlight; each frame is set to
            // ItemStack.f_41583_ and the captured stack is returned to its owner.
            for (ItemFrame frame : level.m_6443_(ItemFrame.class, frames, itemFrame -> ProtectedFlashlightManager.isFlashlight(itemFrame.m_31822_()))) {
                ItemStack recovered = frame.m_31822_().m_41777_();
                frame.m_31805_(ItemStack.f_41583_);
                ProtectedFlashlightManager.returnToOwner(level.m_7654_(), recovered);
            }
        }
    }

    private static void tickFlashlight(ServerPlayer player) {
        ItemStack active = activeFlashlight(player);
        // With no lit flashlight in either hand, the player's recorded light is removed.
        if (active.m_41619_()) {
            clearPlayerLight(player.f_8924_, player.m_20148_());
            return;
        }

        ServerLevel level = player.m_284548_();
        // A null target means the ray found no free spot, so the old light is removed rather than
        // left behind.
        BlockPos target = findLightPosition(player);
        if (target == null) {
            clearPlayerLight(player.f_8924_, player.m_20148_());
            return;
        }

        LightPosition previous = ACTIVE_LIGHTS.get(player.m_20148_());
        // The old light is cleared only when the dimension or position changed; for the same spot
        // the block is just set again and the entry kept.
        if (previous != null && (!previous.dimension.equals(level.m_46472_()) || !previous.pos.equals(target))) {
            clearPlayerLight(player.f_8924_, player.m_20148_());
        }

        // A light is placed only into air or an existing light block; if the target holds anything
        // else, nothing is placed or recorded, so a light cleared above stays gone for this tick.
        if (level.m_8055_(target).m_60795_() || level.m_8055_(target).m_60713_(Blocks.f_152480_)) {
            level.m_7731_(target, Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 15), 3);
            ACTIVE_LIGHTS.put(player.m_20148_(), new LightPosition(level.m_46472_(), target.m_7949_()));
        }
    }

    private static ItemStack activeFlashlight(ServerPlayer player) {
        // The main hand is checked first, so when both hands hold a lit flashlight the main-hand
        // stack is used; with neither, ItemStack.f_41583_ is returned.
        ItemStack main = player.m_21205_();
        if (main.m_150930_(ModItems.FLASHLIGHT.get()) && FlashlightItem.isOn(main)) {
            return main;
        }

        ItemStack offhand = player.m_21206_();
        if (offhand.m_150930_(ModItems.FLASHLIGHT.get()) && FlashlightItem.isOn(offhand)) {
            return offhand;
        }

        return ItemStack.f_41583_;
    }

    // Walks along the view ray and returns the last free spot before a solid block.
    private static BlockPos findLightPosition(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        BlockPos lastAir = null;
        // Samples go from 2 to 9 blocks out in unit steps along the normalized look vector. Air or
        // a light block becomes the candidate, a block for which m_60804_ holds stops the walk,
        // and any other block is skipped. Example: free at 2, 3 and 4 with a solid block at 5
        // returns the position at 4, and a solid block at 2 returns null.
        for (int distance = 2; distance <= 9; distance++) {
            BlockPos pos = BlockPos.m_274446_(eye.m_82549_(look.m_82490_(distance)));
            if (level.m_8055_(pos).m_60795_() || level.m_8055_(pos).m_60713_(Blocks.f_152480_)) {
                lastAir = pos;
                continue;
            }
            if (level.m_8055_(pos).m_60804_(level, pos)) {
                break;
            }
        }
        return lastAir;
    }

    private static void clearPlayerLight(MinecraftServer server, UUID playerId) {
        // The entry is removed first, so the map is cleared even when the dimension's level is not
        // found.
        LightPosition previous = ACTIVE_LIGHTS.remove(playerId);
        if (previous == null) {
            return;
        }

        ServerLevel level = server.m_129880_(previous.dimension);
        // The block is removed only if it is still a light block, so anything placed in that spot
        // since then is left alone.
        if (level != null && level.m_8055_(previous.pos).m_60713_(Blocks.f_152480_)) {
            level.m_7471_(previous.pos, false);
        }
    }

    /**
     * Keeps the dimension key with the position so the light can be found and removed even after
     * its player changed dimension.
     */
    private record LightPosition(ResourceKey<Level> dimension, BlockPos pos) {}
}
