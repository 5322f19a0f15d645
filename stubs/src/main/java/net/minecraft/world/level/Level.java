// Stand-in for Minecraft's Level (not on any registry here): a flat world, solid below a ground height (the nether with a roof), that holds entities.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

/**
 * Blocks are stone below y 64 and, in the nether, from 120 to 127. Fluid is always a new
 * FluidState, heightmaps give a fixed height, and the minimum build height is -64 even in the
 * nether, where Minecraft's is 0.
 */
public class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(new ResourceLocation("minecraft", "the_nether"));
    public static final int GROUND_HEIGHT = 64;
    public static final int ROOF_TOP = 128;
    private static final BlockState AIR = new BlockState(false);
    private static final BlockState STONE = new BlockState(true);

    // Host side: the entities in this level, players too, by UUID.
    public final Map<UUID, Entity> entities = new LinkedHashMap<>();
    // Host side: true for a singleplayer client's copy of a level.
    public boolean clientSide;
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    protected long dayTime;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        this.dimensionType = new DimensionType(dimension == NETHER);
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public DimensionType m_6042_() {
        return dimensionType;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public List<? extends Player> m_6907_() {
        return entities.values().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public long m_46468_() {
        return dayTime;
    }

    public BlockState m_8055_(BlockPos pos) {
        int y = pos.m_123342_();
        return y < GROUND_HEIGHT || dimensionType.f_63856_() && y >= ROOF_TOP - 8 && y < ROOF_TOP ? STONE : AIR;
    }

    public FluidState m_6425_(BlockPos pos) {
        return new FluidState();
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        return dimensionType.f_63856_() ? ROOF_TOP : GROUND_HEIGHT;
    }

    public int m_141937_() {
        return -64;
    }
}
