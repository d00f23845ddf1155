// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    private final FoodProperties food;

    public Item(Properties properties) { this.food = properties.food; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /** The entity has eaten the item to the end: food is used up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Only shrinks the stack; Minecraft also feeds the eater.
        if (food != null) stack.shrink(1);
        return stack;
    }

    public static class Properties {
        private FoodProperties food;

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
