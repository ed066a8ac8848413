// Stand-in.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.*;

// Never cancelled: records, components named as Forge's getters.
public final class PlayerEvent {
    public record PlayerLoggedInEvent(Player getEntity) {}

    public record PlayerLoggedOutEvent(Player getEntity) {}

    public record Clone(Player getEntity, boolean isWasDeath) {}
}
