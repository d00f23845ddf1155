/*
 * Holds the mod's deferred entity type register and its single dropping entity type; register must
 * be given the mod event bus during setup, because ANIMAL_POOP_ENTITY has no value until that
 * register has run.
 */
package com.milara.small_animal_poop.entity;

import com.milara.small_animal_poop.entity.custom.PoopEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
            Registries.ENTITY_TYPE, "small_animal_poop");

    /**
     * The hitbox is 0.5 wide and 0.3 tall; clients within 4 chunks track it, with updates sent
     * every 20 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PoopEntity>> ANIMAL_POOP_ENTITY =
            ENTITY_TYPES.register("animal_poop_entity", () -> EntityType.Builder.of(
                    PoopEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.3f)
                    .clientTrackingRange(4)
                    .updateInterval(20)
                    .build("animal_poop_entity"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
