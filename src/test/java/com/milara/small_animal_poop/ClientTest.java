/*
 * Client-side tests for poop particles, renderer animations and the config screen. Each test gets
 * a fresh ClientLevel with one poop spawned at x 0. The screen helpers open the mod's config
 * screen over a fake mod list and find widgets by their exact displayed text, so any label change
 * in the screen breaks these lookups. status reads the first string drawn during a render, and the
 * tests treat that string as the status line.
 */
package com.milara.small_animal_poop;

import static org.junit.jupiter.api.Assertions.*;
import com.milara.small_animal_poop.config.ModConfig;
import com.milara.small_animal_poop.entity.ModEntities;
import com.milara.small_animal_poop.entity.custom.PoopEntity;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animation.RawAnimation;

class ClientTest extends ModTest {
    final ClientLevel level = new ClientLevel();
    final PoopEntity poop = spawn(level, ModEntities.ANIMAL_POOP_ENTITY.get(), 0);
    /**
     * Parent screen handed to the config screen factory; Cancel must return to exactly this
     * instance.
     */
    final Screen modList = new Screen(Component.literal("Mods")) {};

    @Test
    void smokeWhileYoungAndFliesWhenOld() {
        // A freshly spawned poop ticked 60 times should give off smoke and no mycelium.
        tick(level, 60);
        assertTrue(level.particles.contains(ParticleTypes.SMOKE));
        assertFalse(level.particles.contains(ParticleTypes.MYCELIUM));
        // The list is cleared so that the second check sees only particles from the old phase.
        level.particles.clear();
        // At age 2000 the poop should have switched from smoke to mycelium particles, which the
        // test name calls flies.
        poop.age = 2000;
        tick(level, 60);
        assertTrue(level.particles.contains(ParticleTypes.MYCELIUM));
        assertFalse(level.particles.contains(ParticleTypes.SMOKE));
    }

    @Test
    @SuppressWarnings("unchecked")
    void rendererFindsItsResourcesAndPlaysSpawnThenNothingThenDespawn() {
        EntityRenderer<PoopEntity> renderer = ((EntityRendererProvider<PoopEntity>) loader.renderers.get(ModEntities.ANIMAL_POOP_ENTITY.get()))
                .create(new EntityRendererProvider.Context());
        List<String> played = new ArrayList<>();
        // Three ages are tried: just spawned, mid-life and close to the end. The controller is
        // expected to play spawn, then nothing, then despawn.
        for (int age : new int[] {1, 3000, 5990}) {
            poop.age = age;
            level.tick();
            renderer.render(poop, 0);
            RawAnimation animation = poop.getAnimatableInstanceCache().getManagerForId(poop.getId()).getAnimationControllers().get(0).getCurrentRawAnimation();
            // A null raw animation is recorded as none; otherwise the first animation name is
            // recorded.
            played.add(animation == null ? "none" : animation.names().get(0));
        }
        assertEquals(List.of("animation.animal_poop_entity.spawn", "none", "animation.animal_poop_entity.despawn"), played);
    }

    /**
     * The mod list is made the current screen first. The config screen is then built from the
     * container's IConfigScreenFactory with the mod list as its parent, and shown. orElseThrow
     * fails the test if the mod registers no factory.
     */
    Screen open() {
        Minecraft.getInstance().setScreen(modList);
        Screen screen = loader.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(loader.container, modList);
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }

    /**
     * Returns every widget whose message text equals the label exactly, in the order the widgets
     * were added. Colour codes such as §a are part of the match.
     */
    static List<AbstractWidget> named(Screen screen, String message) {
        return screen.children().stream().filter(w -> w.getMessage().getString().equals(message)).toList();
    }

    /**
     * index picks among boxes that share a label: 0 is the pooping list's ID input and 1 is the
     * eating list's.
     */
    static EditBox box(Screen screen, String message, int index) {
        return (EditBox) named(screen, message).get(index);
    }

    static void press(Screen screen, String label, int index) {
        ((Button) named(screen, label).get(index)).onPress();
    }

    /**
     * Each call renders into a new GuiGraphics, because rendering twice into the same one fails
     * the once-per-frame blur check.
     */
    static String status(Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return graphics.drawn.get(0);
    }

    @Test
    void saveSetsTheConfigAndFileAndLaterEditsStayOutUntilSaved() throws Exception {
        Screen screen = open();
        box(screen, "间隔", 0).setValue("500");
        box(screen, "输入ID", 0).setValue("chicken");
        // This adds chicken to the pooping list, and the bare name is stored as minecraft:chicken.
        press(screen, "§a+", 0);
        press(screen, "§a保存", 0);
        assertEquals("§a✅ 配置已保存！", status(screen));
        assertEquals(500, ModConfig.CONFIG.poopIntervalTicks.get());
        assertTrue(ModConfig.CONFIG.poopingAnimals.get().contains("minecraft:chicken"));
        // Saving must also write the common TOML file, not only set the in-memory value.
        assertTrue(Files.readString(dir.resolve("config/small_animal_poop-common.toml")).contains("poopIntervalTicks = 500"));

        // Edits made after the save are thrown away by Cancel: the screen goes back to modList and
        // rabbit never reaches the config.
        box(screen, "输入ID", 0).setValue("rabbit");
        press(screen, "§a+", 0);
        press(screen, "§c取消", 0);
        assertSame(modList, Minecraft.getInstance().screen);
        assertFalse(ModConfig.CONFIG.poopingAnimals.get().contains("minecraft:rabbit"));
    }

    @Test
    void badValuesOrAnEmptyPoopingListOnlySetAnErrorStatus() {
        // A known starting value, so the final check can show that no failed save wrote anything.
        ModConfig.CONFIG.poopIntervalTicks.set(18000);
        // Each row holds a label, a bad value and the expected status: an empty interval, then a
        // wolf eating time of 50, which is below the 100 to 720000 range.
        for (String[] edit : new String[][] {{"间隔", "", "§c请输入有效的数字！"}, {"狼吃", "50", "§c狼吃时间必须在100-720000之间！"}}) {
            Screen screen = open();
            // A valid interval is set on every pass, so only the edited field can cause the error.
            box(screen, "间隔", 0).setValue("700");
            box(screen, edit[0], 0).setValue(edit[1]);
            press(screen, "§a保存", 0);
            assertEquals(edit[2], status(screen));
        }
        Screen screen = open();
        box(screen, "间隔", 0).setValue("700");
        // Removing every current entry with the minus button empties the pooping list on the
        // screen only.
        for (String animal : ModConfig.CONFIG.poopingAnimals.get()) {
            box(screen, "输入ID", 0).setValue(animal);
            press(screen, "§c-", 0);
        }
        press(screen, "§a保存", 0);
        assertEquals("§c排便生物列表不能为空！", status(screen));
        // Neither the failed saves nor the emptied list changed the stored interval or list.
        assertEquals(18000, ModConfig.CONFIG.poopIntervalTicks.get());
        assertFalse(ModConfig.CONFIG.poopingAnimals.get().isEmpty());
    }

    @Test
    void plusAndMinusNormaliseBareNamesAndRejectEmptyDuplicateOrMissingIds() {
        Screen screen = open();
        // Index 1 selects the eating-mob ID box and its own + and - buttons.
        EditBox eatInput = box(screen, "输入ID", 1);
        eatInput.setValue("ocelot");
        press(screen, "§a+", 1);
        assertEquals("§a已添加: minecraft:ocelot", status(screen));
        eatInput.setValue("minecraft:ocelot");
        press(screen, "§a+", 1);
        assertEquals("§c已存在: minecraft:ocelot", status(screen));
        eatInput.setValue("cat");
        press(screen, "§c-", 1);
        assertEquals("§c未找到: minecraft:cat", status(screen));
        // Index 0 is the pooping list's + button, whose input is still empty, so it asks for an
        // ID.
        press(screen, "§a+", 0);
        assertEquals("§c请输入实体ID！", status(screen));
    }

    @Test
    void resetFillsTheSpecDefaultsWithoutSaving() {
        // Both values differ from the defaults, so the reset is visible on the screen while the
        // stored config stays unchanged.
        ModConfig.CONFIG.poopIntervalTicks.set(900);
        ModConfig.CONFIG.poopEatingMobs.set(List.of("minecraft:fox"));
        Screen screen = open();
        assertEquals("900", box(screen, "间隔", 0).getValue());
        press(screen, "§e重置", 0);
        assertEquals("18000", box(screen, "间隔", 0).getValue());
        // The reset pooping list shows as one label, with grey ids joined by white commas.
        assertEquals(1, named(screen, "§7minecraft:pig§f, §7minecraft:cow§f, §7minecraft:sheep§f, §7minecraft:horse").size());
        assertEquals(1, named(screen, "§7minecraft:wolf").size());
        assertEquals(900, ModConfig.CONFIG.poopIntervalTicks.get());
        assertEquals(List.of("minecraft:fox"), ModConfig.CONFIG.poopEatingMobs.get());
    }
}
