// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * Silently overwrites a duplicate; Minecraft's registries reject it.
     */
    public void register(ResourceLocation id, T value) {
        byId.put(id, value);
        keys.put(value, id);
    }

    public ResourceLocation getKey(T value) { return keys.get(value); }
    public T get(ResourceLocation id) { return byId.get(id); }
}
