package com.milara.small_animal_poop;

import java.nio.file.Path;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod as the start does, once a test class, each in a JVM of its own. */
abstract class ModTest {
    /**
     * Static, so every test in a class shares one folder and its config and generated files.
     */
    @TempDir static Path dir;
    static ModLoader loader;

    @BeforeAll
    static void load() throws Exception {
        // Loaded as the client dist so client-only parts such as renderers and the config screen
        // are set up.
        loader = new ModLoader(dir, Dist.CLIENT);
    }

    static <T extends Entity> T spawn(Level level, EntityType<T> type, double x) {
        T entity = type.create(level);
        // Every entity is placed at y 64 and z 0, so tests tell them apart by x alone.
        entity.moveTo(x, 64, 0, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
