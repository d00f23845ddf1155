/*
 * Puts the animal poop item into the vanilla Ingredients creative tab when creative tab contents
 * are built, listening on the mod event bus.
 */
package com.milara.small_animal_poop.event;

import com.milara.small_animal_poop.item.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(modid = "small_animal_poop", bus = EventBusSubscriber.Bus.MOD)
public class ModCreativeTabHandler {

    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // 向原料标签页投放便便
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            // The event fires once per tab, so the key check keeps the item out of every other
            // tab.
            event.accept(ModItems.ANIMAL_POOP_ITEM.get());
        }
    }
}
