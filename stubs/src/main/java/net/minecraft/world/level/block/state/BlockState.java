// Stand-in for Minecraft's BlockState (not on any registry here): a solid block or air.
package net.minecraft.world.level.block.state;

public class BlockState {
    private final boolean solid;

    public BlockState(boolean solid) {
        this.solid = solid;
    }

    public boolean m_60795_() {
        return !solid;
    }

    public boolean m_280555_() {
        return solid;
    }
}
