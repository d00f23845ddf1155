// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

    /** Moves the stack into stacks of its item and empty slots; false when some is left. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) items[i] = new ItemStack(stack.getItem(), 0);
            // Caps every stack at 64; Minecraft uses each item's own limit.
            int moved = items[i].getItem() == stack.getItem() ? Math.min(stack.getCount(), 64 - items[i].getCount()) : 0;
            items[i].grow(moved);
            stack.shrink(moved);
        }
        return stack.isEmpty();
    }
}
