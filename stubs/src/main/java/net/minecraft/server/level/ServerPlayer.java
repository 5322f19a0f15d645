// Stand-in for Minecraft's ServerPlayer (not on any registry here): a player, what it was told and its boss bars.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final int permissionLevel;
    // Host side: what the player was told, and the boss bars it is shown.
    public final List<Component> messages = new ArrayList<>();
    public final List<ServerBossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level, Component.m_237113_(name));
        this.permissionLevel = permissionLevel;
        m_6034_(0.5, Level.GROUND_HEIGHT, 0.5);
    }

    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println("[" + m_5446_().getString() + "] " + message.getString());
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        Level from = level;
        from.entities.remove(m_20148_());
        target.entities.put(m_20148_(), this);
        level = target;
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        if (from != target) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        }
    }
}
