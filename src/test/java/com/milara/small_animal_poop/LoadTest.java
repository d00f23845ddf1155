/*
 * Checks what loading the mod sets up: registry ids for the entity and the item, the common config
 * file and its reload, the item's creative tab, and the output of the data run. Each test relies
 * on ModTest having loaded the mod once into a temporary folder.
 */
package com.milara.small_animal_poop;

import static org.junit.jupiter.api.Assertions.*;
import com.milara.small_animal_poop.config.ModConfig;
import com.milara.small_animal_poop.entity.ModEntities;
import com.milara.small_animal_poop.item.ModItems;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import org.junit.jupiter.api.Test;

class LoadTest extends ModTest {

    @Test
    void registersIdsAndReadsTheEditedConfigFile() throws Exception {
        // Each id is the mod namespace plus the path given at registration.
        assertEquals("small_animal_poop:animal_poop_entity", BuiltInRegistries.ENTITY_TYPE.getKey(ModEntities.ANIMAL_POOP_ENTITY.get()).toString());
        assertEquals("small_animal_poop:animal_poop_item", BuiltInRegistries.ITEM.getKey(ModItems.ANIMAL_POOP_ITEM.get()).toString());
        Path file = dir.resolve("config/small_animal_poop-common.toml");
        String toml = Files.readString(file);
        // The comment line shows that the file was written from the config spec.
        assertTrue(toml.contains("#Ticks between each defecation"));
        // Editing the file and then reloading must change the in-memory value from the default of
        // 18000 to 500.
        Files.writeString(file, toml.replace("poopIntervalTicks = 18000", "poopIntervalTicks = 500"));
        loader.loadConfigs();
        assertEquals(500, ModConfig.CONFIG.poopIntervalTicks.get());
    }

    @Test
    void itemIsInTheIngredientsTabOnly() {
        // The item is listed once under Ingredients and, although it is edible, not under Food and
        // Drinks.
        assertEquals(List.of(ModItems.ANIMAL_POOP_ITEM.get()), loader.tabs.get(CreativeModeTabs.INGREDIENTS));
        assertEquals(List.of(), loader.tabs.get(CreativeModeTabs.FOOD_AND_DRINKS));
    }

    @Test
    void dataRunWritesTheCommittedItemModelAndTags() throws Exception {
        Path out = dir.resolve("generated");
        loader.runData(out);
        Map<String, String> expected = Map.of(
                "assets/small_animal_poop/models/item/animal_poop_item.json",
                "{\"parent\":\"minecraft:item/generated\",\"textures\":{\"layer0\":\"small_animal_poop:item/animal_poop_item\"}}",
                "data/small_animal_poop/tags/entity_type/pooping_animals.json",
                "{\"values\":[\"minecraft:pig\",\"minecraft:cow\",\"minecraft:sheep\",\"minecraft:horse\"]}",
                "data/small_animal_poop/tags/entity_type/poop_eating_mobs.json", "{\"values\":[\"minecraft:wolf\"]}");
        for (Map.Entry<String, String> file : expected.entrySet()) {
            String written = Files.readString(out.resolve(file.getKey()));
            // Whitespace is stripped so that the content is compared without regard to formatting.
            assertEquals(file.getValue(), written.replaceAll("\\s", ""));
            // The run must also reproduce the committed generated files exactly, so they can't
            // drift away from what the providers write.
            assertEquals(Files.readString(Path.of("src/generated/resources", file.getKey())), written);
        }
    }
}
