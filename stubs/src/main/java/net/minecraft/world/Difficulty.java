// Stand-in for Minecraft's Difficulty (not on any registry here): the game's difficulty.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL
}
