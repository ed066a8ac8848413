/*
 * Flashlight item whose on/off state is a boolean in the stack's tag under TAG_ON; ModEvents reads
 * it through isOn to decide whether to place a light.
 */
package com.telraren.simpleflashlight.item;

import com.telraren.simpleflashlight.registry.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class FlashlightItem extends Item {
    public static final String TAG_ON = "FlashlightOn";
    public static final String TAG_OWNER = "FlashlightOwner";

    public FlashlightItem(Properties properties) {
        super(properties);
    }

    public static boolean isOn(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag counts as off.
        return tag != null && tag.m_128471_(TAG_ON);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The toggle and sound happen only when level.f_46443_ is false, so the state flips once;
        // pitch is 1.06 when switching on and 0.9 when switching off.
        if (!level.f_46443_) {
            boolean nextState = !isOn(stack);
            stack.m_41784_().m_128379_(TAG_ON, nextState);
            level.m_5594_(null, player.m_20183_(), ModSounds.FLASHLIGHT_ON_OFF.get(), SoundSource.PLAYERS,
                    0.9F, nextState ? 1.06F : 0.9F);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
