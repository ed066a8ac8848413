// Stand-in.
package net.minecraft.server;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.level.*;
import net.minecraftforge.event.TickEvent.*;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();

    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return dimension.equals(Level.OVERWORLD) ? overworld : null; }

    public ServerLevel m_129783_() { return overworld; }

    public PlayerList m_6846_() { return playerList; }

    /**
     * Only posts Forge tick events and raises tick counts; the game also ticks every level and its
     * entities.
     */
    public void tick() {
        EVENT_BUS.post(new ServerTickEvent(Phase.START, this));
        for (ServerPlayer player : playerList.players) {
            EVENT_BUS.post(new PlayerTickEvent(Phase.START, player));
            player.f_19797_++;
            EVENT_BUS.post(new PlayerTickEvent(Phase.END, player));
        }
        EVENT_BUS.post(new ServerTickEvent(Phase.END, this));
    }
}
