// Stand-in for Minecraft's LivingEntity (not on any registry here): an entity with health and effects, that can be killed.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    // Host side: the effects it has.
    public final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private float health = 20;

    public LivingEntity(Level level, Component name) {
        super(level, name);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        // Always 20 here, even for bosses; Minecraft reads the max health attribute.
        return 20;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    // Host side.
    public void setHealth(float health) {
        this.health = health;
    }

    // Host side: it dies, then leaves its level.
    public void kill() {
        health = 0;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        level.entities.remove(m_20148_());
        removed = true;
        MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(this));
    }
}
