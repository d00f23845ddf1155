/*
 * Serves as the mod's entry point: the loader constructs it with the mod event bus and container,
 * and the constructor hands the bus to the entity and item registries, then registers the common
 * config spec under a fixed TOML file name before logging that loading finished.
 */
package com.milara.small_animal_poop;

import com.mojang.logging.LogUtils;
import com.milara.small_animal_poop.entity.ModEntities;
import com.milara.small_animal_poop.item.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(AnimalPoopMod.MODID)
public class AnimalPoopMod {

    /**
     * Shared namespace used for registry ids, resource locations and the client-side event
     * subscribers.
     */
    public static final String MODID = "small_animal_poop";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AnimalPoopMod(IEventBus modEventBus, ModContainer modContainer) {
        // 注册实体和物品
        ModEntities.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);

        // 注册配置
        modContainer.registerConfig(
                ModConfig.Type.COMMON,
                com.milara.small_animal_poop.config.ModConfig.CONFIG_SPEC,                    // 配置 Spec 对象
                "small_animal_poop-common.toml"             // 配置文件名
        );

        LOGGER.info("✅ Small Animal Poop 模组已加载！");
    }
}
