// Stand-in for Minecraft's EnderDragon (not on any registry here): a mob with a boss bar of its own.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public EnderDragon(EntityType<?> type, Level level) {
        super(type, level);
    }
}
