/*
 * Declares the mod's configuration spec in three sections: tick timings for droppings, their item
 * and eating effects, and two lists of entity registry IDs. A static initializer builds the spec
 * once by running the private constructor against a fresh builder, so CONFIG's value handles and
 * CONFIG_SPEC always come from the same build. Other code reads values through get() when it needs
 * them, as PoopEntity does with the despawn and eater settings every tick.
 */
package com.milara.small_animal_poop.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfig {

    public static final ModConfig CONFIG;
    public static final ModConfigSpec CONFIG_SPEC;

    static {
        // configure hands a new builder to the constructor and then builds the spec from what it
        // defined, so the handles returned on the left read their values from the spec on the
        // right.
        final Pair<ModConfig, ModConfigSpec> specPair =
                new ModConfigSpec.Builder().configure(ModConfig::new);
        CONFIG = specPair.getLeft();
        CONFIG_SPEC = specPair.getRight();
    }

    // ==================== 拉屎机制 ====================
    public final ModConfigSpec.IntValue poopIntervalTicks;
    public final ModConfigSpec.IntValue poopInitialSmokeTicks;
    public final ModConfigSpec.IntValue poopDespawnTicks;
    public final ModConfigSpec.IntValue poopAttractFlyTicks;
    public final ModConfigSpec.IntValue poopEatenByWolfTicks;

    // ==================== 便便效果 ====================
    public final ModConfigSpec.DoubleValue poopFertilizeStrength;
    public final ModConfigSpec.IntValue poopEatEffectDurationTicks;
    public final ModConfigSpec.IntValue poopEatEffectLevel;

    // ==================== 实体列表 ====================
    public final ModConfigSpec.ConfigValue<List<? extends String>> poopingAnimals;
    public final ModConfigSpec.ConfigValue<List<? extends String>> poopEatingMobs;

    private ModConfig(ModConfigSpec.Builder builder) {
        // Each push opens a named section that the following keys fall under, and each push is
        // closed by a matching pop so the next section starts back at the top level.
        builder.push("poop_timing");
        // Ranges are in game ticks at 20 per second: the default 18000 is 900 seconds, and the
        // upper bound 720000 used here and below is 36000 seconds, or ten hours.
        poopIntervalTicks = builder
                .comment("Ticks between each defecation for animals (default 18000 = 15 minutes)")
                .defineInRange("poopIntervalTicks", 18000, 100, 720000);
        poopInitialSmokeTicks = builder
                .comment("Ticks the smoke animation plays after poop entity spawns")
                .defineInRange("poopInitialSmokeTicks", 100, 0, 6000);
        poopDespawnTicks = builder
                .comment("Ticks until poop entity despawns naturally")
                .defineInRange("poopDespawnTicks", 6000, 100, 720000);
        poopAttractFlyTicks = builder
                .comment("Ticks until flies start appearing around old poop")
                .defineInRange("poopAttractFlyTicks", 2000, 100, 720000);
        poopEatenByWolfTicks = builder
                .comment("Ticks until wolves can eat old poop entities")
                .defineInRange("poopEatenByWolfTicks", 4000, 100, 720000);
        builder.pop();

        builder.push("poop_effects");
        poopFertilizeStrength = builder
                .comment("Fertilize strength when used as bone meal (0.0 to 1.0)")
                .defineInRange("poopFertilizeStrength", 0.7, 0.0, 1.0);
        poopEatEffectDurationTicks = builder
                .comment("Duration (ticks) of nausea effect when eating poop")
                .defineInRange("poopEatEffectDurationTicks", 200, 20, 720000);
        poopEatEffectLevel = builder
                .comment("Amplifier level of nausea effect when eating poop (0 = level I, 1 = level II)")
                .defineInRange("poopEatEffectLevel", 2, 0, 10);
        builder.pop();

        builder.push("entity_lists");
        // Both lists may be empty, and an empty eater list means no mob passes PoopEntity's eater
        // check; entries must be full IDs such as minecraft:pig, and the validator accepts any
        // string.
        poopingAnimals = builder
                .comment("Entity types that can defecate (entity registry IDs)")
                .defineListAllowEmpty("poopingAnimals",
                        () -> List.of("minecraft:pig", "minecraft:cow", "minecraft:sheep", "minecraft:horse"),
                        () -> "",
                        obj -> obj instanceof String);
        poopEatingMobs = builder
                .comment("Entity types that will eat poop entities (entity registry IDs)")
                .defineListAllowEmpty("poopEatingMobs",
                        () -> List.of("minecraft:wolf"),
                        () -> "",
                        obj -> obj instanceof String);
        builder.pop();
    }
}
