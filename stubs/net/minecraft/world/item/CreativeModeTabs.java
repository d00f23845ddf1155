// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public class CreativeModeTabs {
    /**
     * Only two of Minecraft's tabs exist here.
     */
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = key("ingredients"), FOOD_AND_DRINKS = key("food_and_drinks");

    private static ResourceKey<CreativeModeTab> key(String name) { return ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name)); }
}
