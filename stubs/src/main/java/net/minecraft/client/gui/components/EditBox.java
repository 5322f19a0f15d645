// Stand-in for Minecraft's EditBox (not on any registry here): a text field, its value cut at its maximum length.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94199_(int maxLength) {
        // The current value is not cut to the new length, unlike Minecraft.
        this.maxLength = maxLength;
    }

    public void m_257771_(Component hint) {
    }
}
