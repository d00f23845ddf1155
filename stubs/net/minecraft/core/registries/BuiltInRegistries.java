// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * Holds only entity types and items, unlike Minecraft's many registries.
 */
public class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = registerSimple(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = registerSimple(Registries.ITEM);

    private static <T> Registry<T> registerSimple(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>();
        REGISTRY.register(key.location(), registry);
        return registry;
    }
}
