/*
 * Presents an in-game editor for the mod's common config: five numeric text fields and two
 * entity-id lists read from ModConfig.CONFIG. List edits go to private working copies through add
 * and remove buttons, while the numeric fields are parsed only when save is pressed, which
 * validates every value, writes all of them back to the config and saves the spec. Reset only
 * rewrites what is on screen, so nothing reaches the config until save. A single status line drawn
 * below the widgets reports the outcome of each action.
 */
package com.milara.small_animal_poop.client.gui;

import com.milara.small_animal_poop.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PoopConfigScreen extends Screen {

    /**
     * Screen restored by onClose, as handed in by the config screen factory.
     */
    private final Screen parentScreen;
    private EditBox intervalField, despawnField, wolfTicksField, flyTicksField;
    private EditBox fertilizeField;
    private EditBox poopAnimalInput, eatMobInput;
    private StringWidget poopAnimalListDisplay, eatMobListDisplay;  // 显示列表内容
    private Button saveButton, resetButton, cancelButton;
    private Button addPoopAnimalButton, removePoopAnimalButton;
    private Button addEatMobButton, removeEatMobButton;

    /**
     * Text and RGB color of the feedback line drawn in render; init overwrites them with a format
     * hint each time it runs.
     */
    private String statusMessage = "";
    private int statusColor = 0xFFFFFF;

    /**
     * Working copies loaded once in the constructor; the list buttons mutate these, and unlike the
     * edit boxes they keep their contents when init is run again.
     */
    private List<String> currentPoopingAnimals;
    private List<String> currentEatingMobs;

    /**
     * Multiplier applied to base widget sizes in init; the int casts truncate, e.g. 90 * 0.75 =
     * 67.5 becomes 67.
     */
    private static final float SCALE = 0.75f;

    public PoopConfigScreen(Screen parent) {
        super(Component.literal("Small Animal Poop 配置"));
        this.parentScreen = parent;
        loadCurrentLists();
    }

    /**
     * Copies into new ArrayLists so adds and removes on this screen leave the config's own lists
     * untouched until save.
     */
    private void loadCurrentLists() {
        currentPoopingAnimals = new ArrayList<>(ModConfig.CONFIG.poopingAnimals.get());
        currentEatingMobs = new ArrayList<>(ModConfig.CONFIG.poopEatingMobs.get());
    }

    /**
     * Rebuilds every widget from scratch each time it runs; numeric fields are refilled from the
     * stored config, so typed but unsaved numbers are lost, while the list displays show the
     * working copies.
     */
    @Override
    protected void init() {
        super.init();
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        int L = (int) (140 * SCALE);  // 105
        int M = (int) (20 * SCALE);   // 15
        int S = (int) (100 * SCALE);  // 75
        int XS = (int) (90 * SCALE);  // 67
        int XXS = (int) (50 * SCALE); // 37
        int H = 13;                   // 控件高度

        // 标题
        this.addRenderableWidget(new StringWidget(centerX - S, centerY - 90, L + 45, H, Component.literal("§6§lSmall Animal Poop 配置"), this.font));

        // Labels start L / 2 + 45 = 52 + 45 = 97 pixels left of center and fields start M = 15
        // pixels left of center, each field S = 75 wide.
        int x = centerX - (L / 2 + 45);
        int fieldX = centerX - M;
        int y = centerY - 71;

        this.addRenderableWidget(new StringWidget(x, y, XS, H, Component.literal("§f排便间隔:"), this.font));
        this.intervalField = new EditBox(this.font, fieldX, y, S, H, Component.literal("间隔"));
        this.intervalField.setValue(String.valueOf(ModConfig.CONFIG.poopIntervalTicks.get()));
        // Rejects any edit that would leave a non-digit, so only digits or an empty string reach
        // saveConfig, where empty still fails parseInt.
        this.intervalField.setFilter(s -> s.matches("\\d*"));
        this.addRenderableWidget(this.intervalField);
        // Rows step down by M + 1 = 16 pixels, three more than the 13-pixel control height.
        y += M + 1;

        this.addRenderableWidget(new StringWidget(x, y, XS, H, Component.literal("§f消失时间:"), this.font));
        this.despawnField = new EditBox(this.font, fieldX, y, S, H, Component.literal("消失"));
        this.despawnField.setValue(String.valueOf(ModConfig.CONFIG.poopDespawnTicks.get()));
        this.despawnField.setFilter(s -> s.matches("\\d*"));
        this.addRenderableWidget(this.despawnField);
        y += M + 1;

        this.addRenderableWidget(new StringWidget(x, y, XS, H, Component.literal("§f苍蝇出现:"), this.font));
        this.flyTicksField = new EditBox(this.font, fieldX, y, S, H, Component.literal("苍蝇"));
        this.flyTicksField.setValue(String.valueOf(ModConfig.CONFIG.poopAttractFlyTicks.get()));
        this.flyTicksField.setFilter(s -> s.matches("\\d*"));
        this.addRenderableWidget(this.flyTicksField);
        y += M + 1;

        this.addRenderableWidget(new StringWidget(x, y, XS, H, Component.literal("§f狼吃时间:"), this.font));
        this.wolfTicksField = new EditBox(this.font, fieldX, y, S, H, Component.literal("狼吃"));
        this.wolfTicksField.setValue(String.valueOf(ModConfig.CONFIG.poopEatenByWolfTicks.get()));
        this.wolfTicksField.setFilter(s -> s.matches("\\d*"));
        this.addRenderableWidget(this.wolfTicksField);
        y += M + 1;

        this.addRenderableWidget(new StringWidget(x, y, XS, H, Component.literal("§f施肥强度:"), this.font));
        this.fertilizeField = new EditBox(this.font, fieldX, y, S, H, Component.literal("施肥"));
        this.fertilizeField.setValue(String.valueOf(ModConfig.CONFIG.poopFertilizeStrength.get()));
        // Accepts digits with at most one dot, e.g. 0.7, .5 or 1.; a lone dot passes this filter
        // but makes parseDouble throw at save.
        this.fertilizeField.setFilter(s -> s.matches("\\d*\\.?\\d*"));
        this.addRenderableWidget(this.fertilizeField);
        y += M + 6;

        // 排便生物列表
        int listStartY = y;
        this.addRenderableWidget(new StringWidget(x, y, XXS + 23, H, Component.literal("§e排便生物:"), this.font));
        // Input box sits XXS + 26 = 63 pixels right of the label column and is XXS + 23 = 60 wide.
        this.poopAnimalInput = new EditBox(this.font, x + XXS + 26, y, XXS + 23, H, Component.literal("输入ID"));
        this.poopAnimalInput.setHint(Component.literal("例: chicken"));
        this.addRenderableWidget(this.poopAnimalInput);

        // The + and - buttons sit at x + 127 and x + 146 (XXS * 2 + 53 and + 72), each M + 1 = 16
        // wide, so they do not overlap.
        this.addPoopAnimalButton = Button.builder(Component.literal("§a+"), button -> addPoopAnimal())
                .pos(x + XXS * 2 + 53, y).size(M + 1, H).build();
        this.addRenderableWidget(this.addPoopAnimalButton);

        this.removePoopAnimalButton = Button.builder(Component.literal("§c-"), button -> removePoopAnimal())
                .pos(x + XXS * 2 + 72, y).size(M + 1, H).build();
        this.addRenderableWidget(this.removePoopAnimalButton);

        y = listStartY + M + 1;
        // Shows the whole list as one formatted line in a widget L + 82 = 187 wide and M + 7 = 22
        // tall.
        this.poopAnimalListDisplay = new StringWidget(x, y, L + 82, M + 7, Component.literal(formatList(currentPoopingAnimals)), this.font);
        this.addRenderableWidget(this.poopAnimalListDisplay);
        y += M + 11 + 1;

        // 吃粑粑生物列表
        this.addRenderableWidget(new StringWidget(x, y, XXS + 23, H, Component.literal("§e吃粑粑生物:"), this.font));
        this.eatMobInput = new EditBox(this.font, x + XXS + 26, y, XXS + 23, H, Component.literal("输入ID"));
        this.eatMobInput.setHint(Component.literal("例: fox"));
        this.addRenderableWidget(this.eatMobInput);

        this.addEatMobButton = Button.builder(Component.literal("§a+"), button -> addEatMob())
                .pos(x + XXS * 2 + 53, y).size(M + 1, H).build();
        this.addRenderableWidget(this.addEatMobButton);

        this.removeEatMobButton = Button.builder(Component.literal("§c-"), button -> removeEatMob())
                .pos(x + XXS * 2 + 72, y).size(M + 1, H).build();
        this.addRenderableWidget(this.removeEatMobButton);

        y = y + M + 1;
        this.eatMobListDisplay = new StringWidget(x, y, L + 82, M + 7, Component.literal(formatList(currentEatingMobs)), this.font);
        this.addRenderableWidget(this.eatMobListDisplay);

        // 底部按钮
        y = y + M + 11 + 4;  // 增加一点间距
        // Three buttons of XXS + 15 = 52 pixels with 7-pixel gaps span 170 pixels, so starting 85
        // left of centerX centers the row.
        int btnWidth = XXS + 15;
        int spacing = 7;
        int totalBtnWidth = btnWidth * 3 + spacing * 2;
        int btnX = centerX - totalBtnWidth / 2;

        this.saveButton = Button.builder(Component.literal("§a保存"), button -> saveConfig())
                .pos(btnX, y).size(btnWidth, H).build();
        this.addRenderableWidget(this.saveButton);

        this.resetButton = Button.builder(Component.literal("§e重置"), button -> resetConfig())
                .pos(btnX + btnWidth + spacing, y).size(btnWidth, H).build();
        this.addRenderableWidget(this.resetButton);

        this.cancelButton = Button.builder(Component.literal("§c取消"), button -> onClose())
                .pos(btnX + (btnWidth + spacing) * 2, y).size(btnWidth, H).build();
        this.addRenderableWidget(this.cancelButton);

        this.statusMessage = "§7格式: modid:entity_name (例: minecraft:chicken)";
        this.statusColor = 0x888888;
    }

    /**
     * An empty list shows a gray placeholder; otherwise entries are gray and separated by white
     * commas through section-sign formatting codes.
     */
    private String formatList(List<String> list) {
        if (list.isEmpty()) return "§7(空)";
        return "§7" + String.join("§f, §7", list);
    }

    private void addPoopAnimal() {
        String input = poopAnimalInput.getValue().trim();
        if (input.isEmpty()) {
            setStatus("§c请输入实体ID！", 0xFF0000);
            return;
        }
        // An id without a colon gets the minecraft namespace, e.g. chicken becomes
        // minecraft:chicken, so the duplicate check treats chicken and minecraft:chicken as the
        // same entry.
        if (!input.contains(":")) input = "minecraft:" + input;
        if (currentPoopingAnimals.contains(input)) {
            setStatus("§c已存在: " + input, 0xFF0000);
            return;
        }
        currentPoopingAnimals.add(input);
        poopAnimalInput.setValue("");
        updatePoopAnimalListDisplay();
        setStatus("§a已添加: " + input, 0x00FF00);
    }

    /**
     * Normalizes the input the same way as add so that a bare name matches the prefixed stored
     * entry; remove(Object) drops the first equal string.
     */
    private void removePoopAnimal() {
        String input = poopAnimalInput.getValue().trim();
        if (input.isEmpty()) {
            setStatus("§c请输入要删除的ID！", 0xFF0000);
            return;
        }
        if (!input.contains(":")) input = "minecraft:" + input;
        if (!currentPoopingAnimals.contains(input)) {
            setStatus("§c未找到: " + input, 0xFF0000);
            return;
        }
        currentPoopingAnimals.remove(input);
        poopAnimalInput.setValue("");
        updatePoopAnimalListDisplay();
        setStatus("§e已删除: " + input, 0xFFFF00);
    }

    /**
     * Mirrors addPoopAnimal for the eating-mob list, including the namespace default and duplicate
     * check.
     */
    private void addEatMob() {
        String input = eatMobInput.getValue().trim();
        if (input.isEmpty()) {
            setStatus("§c请输入实体ID！", 0xFF0000);
            return;
        }
        if (!input.contains(":")) input = "minecraft:" + input;
        if (currentEatingMobs.contains(input)) {
            setStatus("§c已存在: " + input, 0xFF0000);
            return;
        }
        currentEatingMobs.add(input);
        eatMobInput.setValue("");
        updateEatMobListDisplay();
        setStatus("§a已添加: " + input, 0x00FF00);
    }

    /**
     * Mirrors removePoopAnimal; this list may be emptied, since save does not require entries in
     * it.
     */
    private void removeEatMob() {
        String input = eatMobInput.getValue().trim();
        if (input.isEmpty()) {
            setStatus("§c请输入要删除的ID！", 0xFF0000);
            return;
        }
        if (!input.contains(":")) input = "minecraft:" + input;
        if (!currentEatingMobs.contains(input)) {
            setStatus("§c未找到: " + input, 0xFF0000);
            return;
        }
        currentEatingMobs.remove(input);
        eatMobInput.setValue("");
        updateEatMobListDisplay();
        setStatus("§e已删除: " + input, 0xFFFF00);
    }

    /**
     * Must run after every list change, because the widget holds a text snapshot, not the list
     * itself.
     */
    private void updatePoopAnimalListDisplay() {
        poopAnimalListDisplay.setMessage(Component.literal(formatList(currentPoopingAnimals)));
    }

    private void updateEatMobListDisplay() {
        eatMobListDisplay.setMessage(Component.literal(formatList(currentEatingMobs)));
    }

    /**
     * Parses all five fields first, so an empty or malformed field jumps to the catch before any
     * check or write; the range checks then return on the first failure, e.g. an interval of 50
     * stops the save with every config value unchanged.
     */
    private void saveConfig() {
        try {
            int interval = Integer.parseInt(intervalField.getValue());
            int despawn = Integer.parseInt(despawnField.getValue());
            int flyTicks = Integer.parseInt(flyTicksField.getValue());
            int wolfTicks = Integer.parseInt(wolfTicksField.getValue());
            double fertilize = Double.parseDouble(fertilizeField.getValue());

            // All four tick counts share the bounds 100 to 720000, which at 20 ticks per second is
            // 5 seconds to 10 hours.
            if (interval < 100 || interval > 720000) {
                setStatus("§c间隔必须在100-720000之间！", 0xFF0000);
                return;
            }
            if (despawn < 100 || despawn > 720000) {
                setStatus("§c消失时间必须在100-720000之间！", 0xFF0000);
                return;
            }
            if (flyTicks < 100 || flyTicks > 720000) {
                setStatus("§c苍蝇时间必须在100-720000之间！", 0xFF0000);
                return;
            }
            if (wolfTicks < 100 || wolfTicks > 720000) {
                setStatus("§c狼吃时间必须在100-720000之间！", 0xFF0000);
                return;
            }
            if (fertilize < 0.0 || fertilize > 1.0) {
                setStatus("§c施肥强度必须在0-1之间！", 0xFF0000);
                return;
            }
            // Only the pooping list must be non-empty; an empty eating list is saved as it is.
            if (currentPoopingAnimals.isEmpty()) {
                setStatus("§c排便生物列表不能为空！", 0xFF0000);
                return;
            }

            // Writes happen only after every check has passed, so a rejected save changes none of
            // the values.
            ModConfig.CONFIG.poopIntervalTicks.set(interval);
            ModConfig.CONFIG.poopDespawnTicks.set(despawn);
            ModConfig.CONFIG.poopAttractFlyTicks.set(flyTicks);
            ModConfig.CONFIG.poopEatenByWolfTicks.set(wolfTicks);
            ModConfig.CONFIG.poopFertilizeStrength.set(fertilize);
            // Passes copies, so later edits on this screen stay out of the config until the next
            // save.
            ModConfig.CONFIG.poopingAnimals.set(new ArrayList<>(currentPoopingAnimals));
            ModConfig.CONFIG.poopEatingMobs.set(new ArrayList<>(currentEatingMobs));

            // Persists the newly set values to the spec's config file.
            ModConfig.CONFIG_SPEC.save();
            setStatus("§a✅ 配置已保存！", 0x00FF00);
        } catch (NumberFormatException e) {
            setStatus("§c请输入有效的数字！", 0xFF0000);
        }
    }

    /**
     * Fills the fields and working lists with fixed values but touches no config; the user still
     * has to press save, which runs the same validation on them.
     */
    private void resetConfig() {
        this.intervalField.setValue("18000");
        this.despawnField.setValue("6000");
        this.flyTicksField.setValue("2000");
        this.wolfTicksField.setValue("4000");
        this.fertilizeField.setValue("0.7");

        currentPoopingAnimals.clear();
        currentPoopingAnimals.addAll(List.of("minecraft:pig", "minecraft:cow", "minecraft:sheep",
                "minecraft:horse"));
        currentEatingMobs.clear();
        currentEatingMobs.addAll(List.of("minecraft:wolf"));

        updatePoopAnimalListDisplay();
        updateEatMobListDisplay();
        poopAnimalInput.setValue("");
        eatMobInput.setValue("");

        setStatus("§e已重置为默认值，点击保存生效", 0xFFFF00);
    }

    /**
     * Only stores the message; render draws it on the next frame.
     */
    private void setStatus(String message, int color) {
        this.statusMessage = message;
        this.statusColor = color;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Draws the status after the widgets, horizontally centered by half its text width and 25
        // pixels above the bottom edge.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        int centerX = this.width / 2;
        guiGraphics.drawString(this.font, this.statusMessage,
                centerX - this.font.width(this.statusMessage) / 2,
                this.height - 25, this.statusColor);
    }

    @Override
    public void onClose() {
        // Returns to the parent without saving, so unsaved field values and working-list edits are
        // discarded.
        this.minecraft.setScreen(parentScreen);
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps a single-player world running while this screen is open.
        return false;
    }
}
