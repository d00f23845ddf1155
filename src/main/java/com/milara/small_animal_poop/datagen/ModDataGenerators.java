/*
 * Hooks into the data run through a GatherDataEvent listener on the mod bus and adds two providers
 * to the event's generator, both writing under its single pack output. Each provider is gated by
 * the event's include flag, so a run that asks for only one side's data produces only that
 * provider's files.
 */
package com.milara.small_animal_poop.datagen;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "small_animal_poop", bus = EventBusSubscriber.Bus.MOD)
public class ModDataGenerators {

    /**
     * Runs only in the data run; the item model is client data and the tags server data.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        generator.addProvider(event.includeClient(), new ModItemModelProvider(packOutput, existingFileHelper));
        generator.addProvider(event.includeServer(),
                new ModEntityTagProvider(packOutput, event.getLookupProvider(), existingFileHelper));
    }
}
