// Stand-in for Minecraft's FluidState (not on any registry here): the flat world holds no fluid.
package net.minecraft.world.level.material;

public class FluidState {
    public boolean m_76178_() {
        return true;
    }
}
