/*
 * Registers the poop item in a deferred item register under the mod's namespace; the holder only
 * resolves once that register has been attached to the mod event bus.
 */
package com.milara.small_animal_poop.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "small_animal_poop");

    /**
     * Always edible, so eating it (and its nausea) does not wait for hunger.
     */
    public static final DeferredHolder<Item, AnimalPoopItem> ANIMAL_POOP_ITEM = ITEMS.register("animal_poop_item",
            () -> new AnimalPoopItem(new Item.Properties()
                    .food(new FoodProperties.Builder().nutrition(1).alwaysEdible().build())));
}
