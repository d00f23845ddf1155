/*
 * On the client's mod-bus setup event, looks up this mod's own container and registers a config
 * screen factory on it, so the mods list can open PoopConfigScreen with the calling screen passed
 * in as its parent.
 */
package com.milara.small_animal_poop.client;

import com.milara.small_animal_poop.AnimalPoopMod;
import com.milara.small_animal_poop.client.gui.PoopConfigScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@EventBusSubscriber(modid = AnimalPoopMod.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientConfig {

    /**
     * Runs once during client setup; a missing container is treated as an impossible state and
     * aborts with IllegalStateException instead of quietly skipping the screen registration.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // 获取 Mod 容器
        ModContainer modContainer = ModList.get().getModContainerById(AnimalPoopMod.MODID)
                .orElseThrow(() -> new IllegalStateException(
                        "Mod container not found: " + AnimalPoopMod.MODID
                ));

        // 注册配置界面工厂
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class,
                (container, parent) -> new PoopConfigScreen(parent)
        );

        AnimalPoopMod.LOGGER.info("✅ Small Animal Poop 配置界面工厂已注册！");
    }
}
