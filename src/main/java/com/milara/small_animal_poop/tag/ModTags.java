/*
 * Declares entity type tag keys in the mod's namespace for pooping animals and poop-eating mobs; a
 * key only names a tag, and its members come from data pack tag files.
 */
package com.milara.small_animal_poop.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class ModTags {
    public static class EntityTypes {
        public static final TagKey<EntityType<?>> POOPING_ANIMALS =
                TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("small_animal_poop", "pooping_animals"));
        public static final TagKey<EntityType<?>> POOP_EATING_MOBS =
                TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("small_animal_poop", "poop_eating_mobs"));
    }
}
