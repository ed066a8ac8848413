// Stand-in.
package net.minecraft.server.level;

import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level) { f_8924_ = server; this.level = level; }

    public ServerLevel m_284548_() { return (ServerLevel) level; }
}
