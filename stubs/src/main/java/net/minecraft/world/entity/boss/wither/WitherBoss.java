// Stand-in for Minecraft's WitherBoss (not on any registry here): a mob with a boss bar of its own.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class WitherBoss extends Mob {
    public WitherBoss(EntityType<?> type, Level level) {
        super(type, level);
    }
}
