/*
 * Makes configured animals drop poop entities on a timer, and lets players pick those entities up
 * as items. After each server-side entity tick, a living entity whose type ID is in the config
 * list compares world game time with a timestamp kept in its own persistent data. Once the
 * configured interval has passed, it spawns a poop entity at its position. Right-clicking a poop
 * entity with an empty hand removes it, gives one poop item and cancels the interaction.
 */
package com.milara.small_animal_poop.event;

import com.milara.small_animal_poop.config.ModConfig;
import com.milara.small_animal_poop.entity.ModEntities;
import com.milara.small_animal_poop.entity.custom.PoopEntity;
import com.milara.small_animal_poop.item.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "small_animal_poop")
public class ModEventHandlers {

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // Clients return early because spawning and the timestamps are server state.
        if (entity.level().isClientSide()) return;

        if (entity instanceof LivingEntity living) {
            if (!isPoopingAnimal(living)) return;

            long currentTick = entity.level().getGameTime();

            // 每个生物独立记录它的上次拉屎时间
            long lastPoopTick = entity.getPersistentData().getLong("small_animal_poop_lastPoopTick");
            // A missing key reads as 0, so the first tick an animal is seen only starts its clock;
            // with an interval of 6000 and a first sighting at tick 1000, the first poop comes at
            // tick 7000.
            if (lastPoopTick == 0) {
                lastPoopTick = currentTick;
                entity.getPersistentData().putLong("small_animal_poop_lastPoopTick", lastPoopTick);
            }

            int interval = ModConfig.CONFIG.poopIntervalTicks.get();
            if (currentTick - lastPoopTick >= interval) {
                // Restamping before spawning restarts the interval from now, so each animal drops
                // at most one poop per interval.
                entity.getPersistentData().putLong("small_animal_poop_lastPoopTick", currentTick);
                spawnPoop(living);
            }
        }
    }

    private static boolean isPoopingAnimal(LivingEntity entity) {
        // 检查动物是否在允许拉屎的列表中
        List<? extends String> allowedList = ModConfig.CONFIG.poopingAnimals.get();
        ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        // Matches the full namespaced ID string, so list entries need their namespace, as in
        // minecraft:cow.
        return allowedList.contains(entityId.toString());
    }

    private static void spawnPoop(LivingEntity animal) {
        if (!(animal.level() instanceof ServerLevel level)) return;
        EntityType<PoopEntity> poopType = ModEntities.ANIMAL_POOP_ENTITY.get();
        PoopEntity poop = poopType.create(level);
        if (poop != null) {
            poop.moveTo(animal.getX(), animal.getY(), animal.getZ(), animal.getYRot(), 0.0f);
            level.addFreshEntity(poop);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().isClientSide()) return;

        Entity target = event.getTarget();
        if (target instanceof PoopEntity poop) {
            Player player = event.getEntity();
            // Only an empty hand collects, so using a held item on the entity is left alone.
            if (!player.getItemInHand(event.getHand()).isEmpty()) return;

            poop.discard();
            ItemStack poopItem = new ItemStack(ModItems.ANIMAL_POOP_ITEM.get());
            // If the inventory can't take the stack, the item drops as an entity at the player's
            // position instead.
            if (!player.getInventory().add(poopItem)) {
                ItemEntity itemEntity = new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), poopItem);
                player.level().addFreshEntity(itemEntity);
            }
            // Cancelling stops further handling of this interaction.
            event.setCanceled(true);
        }
    }
}
