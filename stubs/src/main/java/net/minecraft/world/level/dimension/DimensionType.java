// Stand-in for Minecraft's DimensionType (not on any registry here): whether a dimension has a roof.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_63856_) {
}
