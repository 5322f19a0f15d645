// Stand-in for Minecraft's EntityType (not on any registry here): makes entities of one kind, named after it.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    final Component name;
    private final BiFunction<EntityType<T>, Level, T> factory;

    // "ender_dragon" is named "Ender dragon".
    public EntityType(String path, BiFunction<EntityType<T>, Level, T> factory) {
        this.name = Component.m_237113_(Character.toUpperCase(path.charAt(0)) + path.substring(1).replace('_', ' '));
        this.factory = factory;
    }

    public T m_20615_(Level level) {
        return factory.apply(this, level);
    }
}
