// Stand-in for Minecraft's MobEffect (not on any registry here): a kind of effect.
package net.minecraft.world.effect;

public class MobEffect {
}
