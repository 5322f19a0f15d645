// Stand-in for Minecraft's GuiGraphics (not on any registry here): draws nothing, but keeps the pose and the last tooltip.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    // Host side: the text of the last tooltip rendered.
    public Component lastTooltip;

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        lastTooltip = text;
    }
}
