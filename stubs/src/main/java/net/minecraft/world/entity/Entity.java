// Stand-in for Minecraft's Entity (not on any registry here): a thing with an id, a level, a position and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * getServer casts the level to ServerLevel, so on a client level it throws a ClassCastException
 * where Minecraft gives null.
 */
public class Entity {
    // Host side: a client's copy of an entity shares its UUID.
    public UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private final Component name;
    protected Level level;
    protected boolean removed;
    protected float yRot;
    protected float xRot;
    private double x;
    private double y;
    private double z;

    public Entity(Level level, Component name) {
        this.level = level;
        this.name = name;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Component m_5446_() {
        return name;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double m_20280_(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public MinecraftServer m_20194_() {
        return ((ServerLevel) level).m_7654_();
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }
}
