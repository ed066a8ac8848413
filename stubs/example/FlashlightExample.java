// Example host, not shipped: plays Forge and the game for one player.
package example;

import com.telraren.simpleflashlight.*;
import com.telraren.simpleflashlight.registry.*;

import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.*;

public final class FlashlightExample {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        new SimpleFlashlight();
        MinecraftForge.EVENT_BUS.register(ModEvents.ForgeBus.class);
        ServerLevel level = server.m_129783_();
        level.blocks.put(new BlockPos(0, 1, 5), Blocks.STONE.m_49966_()); // the player looks along z
        ServerPlayer player = new ServerPlayer(server, level);
        server.m_6846_().login(player);
        ModItems.FLASHLIGHT.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 3; tick++) {
            server.tick();
        }

        System.out.println("player " + player.m_20148_());
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            if (!player.m_150109_().m_8020_(slot).m_41619_()) {
                System.out.println("slot " + slot + ": flashlight " + player.m_150109_().m_8020_(slot).m_41783_());
            }
        }
        System.out.println("sounds: " + level.sounds + "\nblocks: " + level.blocks);
    }
}
