// Stand-in for Minecraft's client (not on any registry here): the window's GUI size, a font and the screen shown.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public final Font font = new Font();
    public final int width;
    public final int height;
    public Screen screen;

    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        // Null stays null here; Minecraft shows its title screen when no world is loaded.
        if (screen != null) screen.init(this, width, height);
    }
}
