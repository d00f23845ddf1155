/*
 * Makes the poop item a chance-based fertilizer on bonemealable blocks and a food that gives
 * nausea. useOn checks the clicked block, rolls against the configured strength on the server
 * only, and spends one item there whether or not the roll succeeds. finishUsingItem adds the
 * effect server-side, then hands over to the normal food handling.
 */
package com.milara.small_animal_poop.item;

import com.milara.small_animal_poop.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Poop works as bone meal and can be eaten; both read the config at the moment of use.
 */
public class AnimalPoopItem extends Item {

    public AnimalPoopItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // A block that can't take bone meal, or says it can't take it in its current state, gives
        // PASS so that other interactions can still run.
        if (!(state.getBlock() instanceof BonemealableBlock block) || !block.isValidBonemealTarget(level, pos, state)) {
            return InteractionResult.PASS;
        }
        // 施肥：每次用掉一个便便，按施肥强度的概率像骨粉一样催熟
        if (level instanceof ServerLevel serverLevel) {
            // Strength works as a probability: 1 always grows the block, 0 never does, and 0.3
            // grows it on about three uses in ten.
            if (level.random.nextDouble() < ModConfig.CONFIG.poopFertilizeStrength.get()) {
                block.performBonemeal(serverLevel, level.random, pos, state);
            }
            context.getItemInHand().shrink(1);
        }
        // Both sides report SUCCESS, but only the server changes the block or the stack.
        return InteractionResult.SUCCESS;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // 吃便便：反胃
        if (!level.isClientSide()) {
            entity.addEffect(new MobEffectInstance(MobEffects.CONFUSION,
                    ModConfig.CONFIG.poopEatEffectDurationTicks.get(),
                    ModConfig.CONFIG.poopEatEffectLevel.get()));
        }
        // The super call does the usual food handling, which uses up one item of the stack and
        // applies the nutrition.
        return super.finishUsingItem(stack, level, entity);
    }
}
