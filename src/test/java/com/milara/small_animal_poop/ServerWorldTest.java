/*
 * Server-side behaviour of animals and poop: timed pooping by listed animals, mobs eating old
 * poop, despawn timing, saving and loading poop fields, and item drops. poops filters a level's
 * entities down to PoopEntity, so the counts ignore the animals and item drops in the same level.
 */
package com.milara.small_animal_poop;

import static org.junit.jupiter.api.Assertions.*;
import com.milara.small_animal_poop.config.ModConfig;
import com.milara.small_animal_poop.entity.ModEntities;
import com.milara.small_animal_poop.entity.custom.PoopEntity;
import com.milara.small_animal_poop.item.ModItems;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class ServerWorldTest extends ModTest {
    static List<PoopEntity> poops(Level level) {
        return level.getAllEntities().stream().filter(PoopEntity.class::isInstance).map(PoopEntity.class::cast).toList();
    }

    @Test
    void listedAnimalPoopsEveryIntervalFromFirstSeenAndOnlyOnTheServer() {
        // With an interval of 100 and the cow first seen at tick 5, pooping should happen at ticks
        // 105, 205 and 305 within 320 ticks.
        ModConfig.CONFIG.poopIntervalTicks.set(100);
        ServerLevel level = new ServerLevel();
        tick(level, 5);
        spawn(level, EntityType.COW, 0);
        // The wolf is spawned as well but must not poop, so every poop must be at the cow's x of
        // 0.
        spawn(level, EntityType.WOLF, 10);
        List<Long> poopTicks = new ArrayList<>();
        for (int i = 0; i < 320; i++) {
            // Game time is read before the tick so that each poop is credited to the tick that
            // produced it.
            long tick = level.getGameTime();
            level.tick();
            if (poops(level).size() > poopTicks.size()) poopTicks.add(tick);
        }
        assertEquals(List.of(105L, 205L, 305L), poopTicks);
        assertTrue(poops(level).stream().allMatch(poop -> poop.getX() == 0));

        // The same kind of cow on a client level must never poop.
        ClientLevel client = new ClientLevel();
        spawn(client, EntityType.COW, 0);
        tick(client, 150);
        assertEquals(List.of(), poops(client));
        // The default is restored because ModConfig.CONFIG is static and still holds this value
        // for later tests.
        ModConfig.CONFIG.poopIntervalTicks.set(18000);
    }

    @Test
    void poopDespawnsAndOnlyListedMobsEatItOnceOld() {
        ServerLevel level = new ServerLevel();
        PoopEntity young = spawn(level, ModEntities.ANIMAL_POOP_ENTITY.get(), 0);
        Mob wolf = spawn(level, EntityType.WOLF, 2);
        // For the first 20 ticks the young poop is ignored and the wolf stays at x 2.
        tick(level, 20);
        assertFalse(young.isRemoved());
        assertEquals(2, wolf.getX());
        // From age 3999, within 8 ticks the wolf has moved from x 2 to below 1.23 and the poop is
        // gone, so once the poop is old the wolf eats it.
        young.age = 3999;
        tick(level, 8);
        assertTrue(young.isRemoved());
        assertTrue(wolf.getX() < 1.23);

        ServerLevel cowLevel = new ServerLevel();
        PoopEntity old = spawn(cowLevel, ModEntities.ANIMAL_POOP_ENTITY.get(), 0);
        Mob cow = spawn(cowLevel, EntityType.COW, 1);
        // From age 5990 the poop lasts 9 ticks and is gone on the 10th, at age 6000, while the
        // unlisted cow never moves.
        old.age = 5990;
        tick(cowLevel, 9);
        assertFalse(old.isRemoved());
        assertEquals(1, cow.getX());
        tick(cowLevel, 1);
        assertTrue(old.isRemoved());
    }

    @Test
    void ageSmokeAgeAndSpawnAnimationFlagSurviveSaveAndLoad() {
        CompoundTag tag = new CompoundTag();
        // The tag uses the same keys that the entity reads and writes: Age, SmokeAge and
        // SpawnAnimStarted.
        tag.putInt("Age", 1234);
        tag.putInt("SmokeAge", 56);
        tag.putBoolean("SpawnAnimStarted", true);
        PoopEntity poop = ModEntities.ANIMAL_POOP_ENTITY.get().create(new ServerLevel());
        poop.load(tag);
        PoopEntity loaded = ModEntities.ANIMAL_POOP_ENTITY.get().create(new ServerLevel());
        // Round trip: load into one entity, save it, then load into another, so both reading and
        // writing are checked.
        loaded.load(poop.saveWithoutId(new CompoundTag()));
        assertEquals(1234, loaded.age);
        assertEquals(56, loaded.smokeAge);
        assertTrue(loaded.saveWithoutId(new CompoundTag()).getBoolean("SpawnAnimStarted"));
    }

    @Test
    void dropItemPutsOnePoopItemAtThePoopOnTheServerOnly() {
        ServerLevel level = new ServerLevel();
        // On the server, dropItem adds one item entity at the poop's x of 3; it is the entry after
        // the poop.
        spawn(level, ModEntities.ANIMAL_POOP_ENTITY.get(), 3).dropItem();
        ItemEntity drop = (ItemEntity) level.getAllEntities().get(1);
        assertEquals(3, drop.getX());
        assertSame(ModItems.ANIMAL_POOP_ITEM.get(), drop.getItem().getItem());

        ClientLevel client = new ClientLevel();
        // On the client nothing is added, so only the poop remains.
        spawn(client, ModEntities.ANIMAL_POOP_ENTITY.get(), 3).dropItem();
        assertEquals(1, client.getAllEntities().size());
    }
}
