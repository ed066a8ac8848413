/*
 * Runs the flashlight mod end to end: each test gets a new server, overworld and logged-in player,
 * then posts Forge events or runs server ticks, and checks the inventory, blocks, sounds or saved
 * data. The static block builds the mod and registers its ForgeBus handlers once per class load,
 * so every test shares them on the global event bus. The helpers swap slots, use the flashlight,
 * tick the server, count flashlights and look for a level-15 light.
 */
package com.telraren.simpleflashlight;

import static com.telraren.simpleflashlight.world.ProtectedFlashlightManager.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import com.telraren.simpleflashlight.item.*;
import com.telraren.simpleflashlight.registry.*;
import com.telraren.simpleflashlight.world.*;

import java.util.*;
import java.util.stream.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.decoration.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.event.entity.item.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.items.*;
import org.junit.jupiter.api.*;

class SimpleFlashlightTest {
    static final ItemStack EMPTY = ItemStack.f_41583_;

    static {
        new SimpleFlashlight();
        EVENT_BUS.register(ModEvents.ForgeBus.class);
    }

    /**
     * Initializers run in declaration order: the server first, then its overworld, then a player
     * joined to both.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.m_129783_();
    final ServerPlayer player = join(); // eyes at 0 1.62 0, looking along z

    /**
     * Login adds the player to the list and to the level and then posts the login event, so the
     * player already holds its flashlight when join returns.
     */
    ServerPlayer join() {
        ServerPlayer joined = new ServerPlayer(server, level);
        server.m_6846_().login(joined);
        return joined;
    }

    /**
     * Returns the replaced stack; set(0, EMPTY) takes out the login flashlight, which sits in slot
     * 0.
     */
    ItemStack set(int slot, ItemStack stack) {
        ItemStack was = player.m_150109_().m_8020_(slot);
        player.m_150109_().m_6836_(slot, stack);
        return was;
    }

    void use() { ModItems.FLASHLIGHT.get().m_7203_(level, player, MAIN_HAND); }

    void ticks(int count) {
        for (int tick = 0; tick < count; tick++) {
            server.tick();
        }
    }

    int flashlights() { return (int) IntStream.range(0, player.m_150109_().m_6643_()).filter(slot -> isFlashlight(player.m_150109_().m_8020_(slot))).count(); }

    /**
     * Row 1 is the block row of the eyes at 1.62; only a light block at level 15 counts as lit.
     */
    boolean lit(int x, int z) { return level.m_8055_(new BlockPos(x, 1, z)).equals(Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 15)); }

    @Test
    void loadingRegistersTheItemAndTheSound() {
        assertInstanceOf(FlashlightItem.class, ModItems.FLASHLIGHT.get());
        assertEquals(new ResourceLocation("simplepkflflashlight", "flashlight_on_off"), ModSounds.FLASHLIGHT_ON_OFF.get().location());
    }

    @Test
    void loginGivesOneStampedFlashlightOnce() {
        // The player joined in the field initializer, so a repeated login event must not add a
        // second flashlight.
        assertTrue(FlashlightWorldData.get(server).hasReceivedFlashlight(player.m_20148_().toString()));
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertEquals(List.of(1, player.m_20148_()), List.of(flashlights(), ownerOf(player.m_21205_())));
    }

    @Test
    void useTogglesWithASoundOnTheServerOnly() {
        // A client-side use comes first; the on state after the next server use shows that it
        // toggled nothing.
        ModItems.FLASHLIGHT.get().m_7203_(new Level(true), player, MAIN_HAND);
        use();
        assertTrue(FlashlightItem.isOn(player.m_21205_()));
        use();
        assertFalse(FlashlightItem.isOn(player.m_21205_()));
        var sound = ModSounds.FLASHLIGHT_ON_OFF.get();
        assertEquals(List.of(new Level.PlayedSound(sound, 1.06F), new Level.PlayedSound(sound, 0.9F)), level.sounds);
    }

    @Test
    void theLightStandsBeforeTheWallFollowsTheViewAndGoes() {
        // Glass is not solid but stone is, so looking along z from (0,1,0) the light stands at z
        // 5, just before the stone.
        level.blocks.put(new BlockPos(0, 1, 4), Blocks.GLASS.m_49966_());
        level.blocks.put(new BlockPos(0, 1, 6), Blocks.STONE.m_49966_());
        use();
        ticks(1);
        assertTrue(lit(0, 5));
        // Turned to face x with nothing in the way, the light moves to x 9.
        player.look = new Vec3(1, 0, 0);
        ticks(1);
        assertTrue(lit(9, 0) && !lit(0, 5));
        use();
        ticks(1);
        assertFalse(lit(9, 0));
        // The flashlight is on again, but slot 1 is selected, so nothing is in hand.
        use();
        player.m_150109_().selected = 1;
        ticks(1);
        assertFalse(lit(9, 0));
        player.m_150109_().selected = 0;
        ticks(1);
        // Logout, and after it server stopping, each clear the light without waiting for a tick.
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        assertFalse(lit(9, 0));
        ticks(1);
        EVENT_BUS.post(new ServerStoppingEvent(server));
        assertFalse(lit(9, 0));
        // Stone at x 2 now blocks the view, so no light may come back at x 9.
        level.blocks.put(new BlockPos(2, 1, 0), Blocks.STONE.m_49966_());
        ticks(1);
        assertFalse(lit(9, 0));
    }

    @Test
    void theKeeperMendsTheInventoryEveryTwentyTicksAndAfterDeath() {
        // This player gets a copy of its own flashlight in slot 1 and the other player's
        // flashlight in slot 2.
        ServerPlayer other = join();
        ItemStack othersFlashlight = other.m_21205_();
        other.m_150109_().m_6836_(0, EMPTY);
        set(1, player.m_21205_().m_41777_());
        set(2, othersFlashlight);
        // Twenty ticks reach the keeper: this player is left with one flashlight, and the other
        // player gets back the same stack object.
        ticks(20);
        assertEquals(1, flashlights());
        assertSame(othersFlashlight, other.m_21205_());
        set(0, new ItemStack(ModItems.FLASHLIGHT.get()));
        ticks(20);
        assertEquals(player.m_20148_(), ownerOf(player.m_21205_()));
        set(0, EMPTY);
        // With slot 0 empty, the death clone event alone restores one flashlight, with no tick.
        EVENT_BUS.post(new PlayerEvent.Clone(player, true));
        assertEquals(1, flashlights());
    }

    @Test
    void tossingIsCancelledAndTheFlashlightReturned() {
        ItemEntity thrown = new ItemEntity(set(0, EMPTY));
        // True from post means the toss was cancelled.
        assertTrue(EVENT_BUS.post(new ItemTossEvent(thrown, player)));
        assertTrue(thrown.removed && flashlights() == 1);
    }

    @Test
    void aFlashlightEntityIsRefusedAndReturned() {
        assertFalse(level.addFreshEntity(new ItemEntity(set(0, EMPTY))));
        assertEquals(List.of(player), level.entities);
        assertEquals(1, flashlights());
    }

    @Test
    void theFlashlightIsTakenFromDeathDropsAndReturned() {
        ServerPlayer offline = join();
        // Taken off the list, the second player is offline while its flashlight lies in these
        // drops.
        server.m_6846_().players.remove(offline);
        List<ItemEntity> drops = new ArrayList<>(List.of(new ItemEntity(set(0, EMPTY)), new ItemEntity(offline.m_21205_())));
        EVENT_BUS.post(new LivingDropsEvent(player, drops));
        // Both flashlights leave the drops, yet this player ends up with one flashlight, not two.
        assertTrue(drops.isEmpty() && flashlights() == 1);
    }

    @Test
    void itemFramesRefuseFlashlights() {
        assertFalse(EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, MAIN_HAND, new ItemEntity(EMPTY))));
        ItemFrame frame = new ItemFrame();
        PlayerInteractEvent click = new PlayerInteractEvent.EntityInteract(player, MAIN_HAND, frame);
        assertTrue(EVENT_BUS.post(click));
        assertEquals(InteractionResult.FAIL, click.cancellationResult);
        // With the flashlight in the frame and the hand empty, the interaction is still cancelled.
        frame.m_31805_(set(0, EMPTY));
        assertTrue(EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(player, MAIN_HAND, frame)));
    }

    @Test
    void aFlashlightInAnOpenMenuIsReturnedOnTheNextTick() {
        Chest chest = new Chest(set(0, EMPTY));
        // The open menu is replaced by one whose only slot shows the chest; one tick takes the
        // flashlight back out.
        player.f_36096_ = new AbstractContainerMenu();
        player.f_36096_.f_38839_.add(new Slot(chest, 0));
        ticks(1);
        assertEquals(List.of(EMPTY, 1), List.of(chest.item, flashlights()));
    }

    @Test
    void everyEightyTicksNearbyFramesAndBlockEntitiesAreEmptied() {
        // A copy goes into a frame at the player's feet, the original into a chest at (8,4,-8),
        // and another copy behind an item-handler capability at (-8,-4,8).
        ItemFrame frame = new ItemFrame();
        frame.m_31805_(player.m_21205_().m_41777_());
        level.addFreshEntity(frame);
        Chest chest = new Chest(set(0, EMPTY)), handler = new Chest(chest.item.m_41777_());
        BlockEntity withHandler = new BlockEntity();
        withHandler.capabilities.put(ForgeCapabilities.ITEM_HANDLER, handler);
        level.blockEntities.put(new BlockPos(8, 4, -8), chest);
        level.blockEntities.put(new BlockPos(-8, -4, 8), withHandler);
        for (int tick = 0; tick < 80; tick++) {
            player.f_19797_ = 1; // holds off the keeper
            server.tick();
        }
        // All three places are emptied, yet only one of the three flashlights comes back to the
        // player.
        assertEquals(List.of(EMPTY, EMPTY, EMPTY, 1), List.of(frame.m_31822_(), chest.item, handler.item, flashlights()));
    }

    @Test
    void worldDataKeepsItsOwnersThroughNbt() {
        FlashlightWorldData data = new FlashlightWorldData();
        data.markFlashlightReceived("owner");
        // Saves into a new tag and loads a fresh instance from it; marking the owner also flags
        // the original as dirty.
        FlashlightWorldData loaded = FlashlightWorldData.load(data.m_7176_(new CompoundTag()));
        assertTrue(data.dirty && loaded.hasReceivedFlashlight("owner") && !loaded.hasReceivedFlashlight("other"));
    }

    /**
     * One-slot block entity that serves as both container and item handler; extractItem ignores
     * amount and simulate and always empties the slot.
     */
    static class Chest extends BlockEntity implements Container, IItemHandler {
        ItemStack item;

        Chest(ItemStack item) { this.item = item; }

        public int m_6643_() { return 1; }

        public ItemStack m_8020_(int slot) { return item; }

        public void m_6836_(int slot, ItemStack stack) { item = stack; }

        public void m_6596_() {}

        public int getSlots() { return 1; }

        public ItemStack getStackInSlot(int slot) { return item; }

        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            ItemStack taken = item;
            item = EMPTY;
            return taken;
        }
    }
}
