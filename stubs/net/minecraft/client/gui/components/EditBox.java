// Minecraft stand-in.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Predicate<String> filter = value -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(message); }
    public void setValue(String value) { if (filter.test(value)) this.value = value; }
    public String getValue() { return value; }
    public void setFilter(Predicate<String> filter) { this.filter = filter; }
    /**
     * The hint is dropped here; Minecraft shows it while the box is empty.
     */
    public void setHint(Component hint) {}
}
