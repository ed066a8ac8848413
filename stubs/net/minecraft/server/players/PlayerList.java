// Stand-in.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.server.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

/**
 * Nothing here removes players; the game's list drops them on logout.
 */
public class PlayerList {
    public final List<ServerPlayer> players = new ArrayList<>();

    public ServerPlayer m_11259_(UUID id) { return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }

    public void login(ServerPlayer player) {
        players.add(player);
        player.m_284548_().addFreshEntity(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
