/*
 * Tests how a player deals with poop: picking up the entity with an empty hand, leaving it alone
 * when holding an item, fertilizing with the item, and eating it. Each test starts with a
 * ServerLevel that holds a poop at x 0 and a player at x 5, and sets any config values it reads.
 */
package com.milara.small_animal_poop;

import static org.junit.jupiter.api.Assertions.*;
import com.milara.small_animal_poop.config.ModConfig;
import com.milara.small_animal_poop.entity.ModEntities;
import com.milara.small_animal_poop.entity.custom.PoopEntity;
import com.milara.small_animal_poop.item.ModItems;
import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class PlayerItemTest extends ModTest {
    final Item poopItem = ModItems.ANIMAL_POOP_ITEM.get();
    final ServerLevel level = new ServerLevel();
    final PoopEntity poop = spawn(level, ModEntities.ANIMAL_POOP_ENTITY.get(), 0);
    final Player player = spawn(level, EntityType.PLAYER, 5);

    @Test
    void emptyHandPicksPoopUpIntoTheInventoryOrAtTheFeetWhenFull() {
        // true means the poop handled the click. The entity is removed and a single item lands in
        // the first slot.
        assertTrue(player.interactOn(poop, InteractionHand.MAIN_HAND));
        assertTrue(poop.isRemoved());
        assertSame(poopItem, player.getInventory().items[0].getItem());
        assertEquals(1, player.getInventory().items[0].getCount());

        // Every slot gets a full stack of 64, so the inventory has no room left.
        Arrays.fill(player.getInventory().items, new ItemStack(poopItem, 64));
        PoopEntity second = spawn(level, ModEntities.ANIMAL_POOP_ENTITY.get(), 0);
        assertTrue(player.interactOn(second, InteractionHand.MAIN_HAND));
        ItemEntity drop = (ItemEntity) level.getAllEntities().get(3);
        // The item that could not be stored is dropped at the player's x of 5, at the player's
        // feet.
        assertEquals(5, drop.getX());
        assertSame(poopItem, drop.getItem().getItem());
    }

    @Test
    void itemInHandLeavesThePoop() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(poopItem));
        // With an item in hand the interaction fails and the poop stays.
        assertFalse(player.interactOn(poop, InteractionHand.MAIN_HAND));
        assertFalse(poop.isRemoved());
    }

    @Test
    void fertilizesWithTheConfiguredStrengthAndUsesOnePoop() {
        CropBlock wheat = new CropBlock();
        BlockPos pos = new BlockPos(1, 64, 1);
        // Strength 1 must always grow the wheat and strength 0 never. Each pass resets the crop to
        // age 0.
        for (double strength : new double[] {1, 0}) {
            ModConfig.CONFIG.poopFertilizeStrength.set(strength);
            level.setBlock(pos, new BlockState(wheat, 0), 2);
            ItemStack stack = new ItemStack(poopItem, 2);
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            poopItem.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, pos));
            assertEquals(strength == 1, level.getBlockState(pos).age() > 0);
            // The stack of 2 drops to 1 whether or not the crop grew.
            assertEquals(1, stack.getCount());
        }
    }

    @Test
    void eatingGivesNauseaOfTheConfiguredDurationAndLevel() {
        ModConfig.CONFIG.poopEatEffectDurationTicks.set(300);
        // Amplifier 1 means nausea II.
        ModConfig.CONFIG.poopEatEffectLevel.set(1);
        ItemStack stack = new ItemStack(poopItem, 2);
        poopItem.finishUsingItem(stack, level, player);
        MobEffectInstance nausea = player.getEffect(MobEffects.CONFUSION);
        assertEquals(300, nausea.getDuration());
        assertEquals(1, nausea.getAmplifier());
        // Eating also uses up one of the 2 items.
        assertEquals(1, stack.getCount());
    }
}
