// Stand-in for Minecraft's Mob (not on any registry here): a living entity of a registered type.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(EntityType<?> type, Level level) {
        super(level, type.name);
    }
}
