// Minecraft stand-in.
package net.minecraft.client.gui;

import java.util.*;

/** Keeps each string drawn. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    public boolean blurred;

    /**
     * Only records the text and draws nothing.
     */
    public int drawString(Font font, String text, int x, int y, int color) {
        drawn.add(text);
        return x + font.width(text);
    }
}
