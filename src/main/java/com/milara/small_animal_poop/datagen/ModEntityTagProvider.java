/*
 * Generates entity type tag data under the small_animal_poop namespace, filling the two tags from
 * ModTags with the same vanilla types as the config's default lists.
 */
package com.milara.small_animal_poop.datagen;

import com.milara.small_animal_poop.tag.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModEntityTagProvider extends EntityTypeTagsProvider {

    public ModEntityTagProvider(PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider,
            ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "small_animal_poop", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Each add appends one vanilla type; PoopEntity's eater check reads the config list, so
        // editing these tags does not change which mobs eat droppings.
        this.tag(ModTags.EntityTypes.POOPING_ANIMALS)
                .add(EntityType.PIG)
                .add(EntityType.COW)
                .add(EntityType.SHEEP)
                .add(EntityType.HORSE);

        this.tag(ModTags.EntityTypes.POOP_EATING_MOBS)
                .add(EntityType.WOLF);
    }
}
