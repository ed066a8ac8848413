// Stand-in.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.*;

public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>();
}
