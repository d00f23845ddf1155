// Minecraft stand-in.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final List<AbstractWidget> children = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;

    /**
     * The title is dropped here, unlike Minecraft, which keeps it for getTitle.
     */
    protected Screen(Component title) {}

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() { return children; }
    /**
     * Draws only the background here; unlike in Minecraft, widgets are not drawn.
     */
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) { renderBackground(guiGraphics, mouseX, mouseY, partialTick); }

    /** Blurs the world behind, once a frame. */
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (guiGraphics.blurred) throw new IllegalStateException("Can only blur once per frame");
        guiGraphics.blurred = true;
    }
    public void onClose() { minecraft.setScreen(null); }
    public boolean isPauseScreen() { return true; }
}
