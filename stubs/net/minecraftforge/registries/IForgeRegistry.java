// Stand-in.
package net.minecraftforge.registries;

import net.minecraft.resources.*;

public class IForgeRegistry<T> extends java.util.HashMap<ResourceLocation, T> {} // an interface in Forge
