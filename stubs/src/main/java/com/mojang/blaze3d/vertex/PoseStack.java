// Stand-in for Blaze3D's PoseStack (not on any registry here): the renderer's transforms; nothing is drawn here.
package com.mojang.blaze3d.vertex;

/**
 * Holds no transforms; these calls change nothing, unlike Minecraft's.
 */
public class PoseStack {
    public void m_85836_() {
    }

    public void m_252880_(float x, float y, float z) {
    }

    public void m_85849_() {
    }
}
