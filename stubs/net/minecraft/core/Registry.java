// Stand-in of Minecraft's Registry: ids mapped to values.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    boolean containsKey(ResourceLocation id);

    /** Returns null for an unknown id. */
    T get(ResourceLocation id);

    ResourceLocation getKey(T value);
}
