/*
 * Generates the poop item's model: basicItem writes a flat model with parent item/generated whose
 * single layer is the texture at item/ plus the item's registry path.
 */
package com.milara.small_animal_poop.datagen;

import com.milara.small_animal_poop.item.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {

    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "small_animal_poop", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        basicItem(ModItems.ANIMAL_POOP_ITEM.get());
    }
}
