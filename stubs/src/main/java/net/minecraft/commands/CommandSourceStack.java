// Stand-in for Minecraft's CommandSourceStack (not on any registry here): a player or the console, at a permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Feedback ignores allowLogging here, so nothing goes to other operators or the log as Minecraft
 * can do when it is true.
 */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        send(message.get());
    }

    public void m_81352_(Component message) {
        send(message);
    }

    private void send(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            System.out.println("[Server] " + message.getString());
        }
    }
}
