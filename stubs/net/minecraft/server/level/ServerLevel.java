// Stand-in.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    public MinecraftServer m_7654_() { return server; }

    public List<ServerPlayer> m_6907_() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }

    public DimensionDataStorage m_8895_() { return dataStorage; }
}
