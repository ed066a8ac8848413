// Stand-in.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.eventbus.api.*;

public class PlayerInteractEvent extends Event {
    /**
     * Public field here; Forge exposes it through getCancellationResult.
     */
    public InteractionResult cancellationResult = InteractionResult.PASS;
    private final Player player;
    private final InteractionHand hand;
    private final Entity target;

    public PlayerInteractEvent(Player player, InteractionHand hand, Entity target) { this.player = player; this.hand = hand; this.target = target; }

    public Player getEntity() { return player; }

    public InteractionHand getHand() { return hand; }

    public Entity getTarget() { return target; }

    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }

    public static class EntityInteract extends PlayerInteractEvent {
        public EntityInteract(Player player, InteractionHand hand, Entity target) { super(player, hand, target); }
    }

    public static class EntityInteractSpecific extends PlayerInteractEvent {
        /**
         * No local hit position, unlike Forge's EntityInteractSpecific.
         */
        public EntityInteractSpecific(Player player, InteractionHand hand, Entity target) { super(player, hand, target); }
    }
}
