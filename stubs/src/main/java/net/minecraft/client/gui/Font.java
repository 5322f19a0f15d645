// Stand-in for Minecraft's Font (not on any registry here): the font widgets are drawn with.
package net.minecraft.client.gui;

public class Font {
}
