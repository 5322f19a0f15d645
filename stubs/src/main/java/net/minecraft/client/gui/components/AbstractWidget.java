// Stand-in for Minecraft's AbstractWidget (not on any registry here): a box on a screen that can be clicked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        // Ignores active and visible, which Minecraft's check also needs.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    // Host side: a click on it.
    public void onClick() {
    }
}
