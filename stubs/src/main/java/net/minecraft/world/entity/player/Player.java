// Stand-in for Minecraft's Player (not on any registry here): a living entity that a person plays.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public Player(Level level, Component name) {
        super(level, name);
    }
}
