// Stand-in.
package net.minecraft.world.inventory;

import java.util.*;

public class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
}
