// Stand-in for the game's launcher (not on any registry here): plays a short singleplayer session with the mod.
package net.minecraft.client.main;

import java.util.List;

import cyreto.Config;
import cyreto.Custom_100day_boss;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Unlike the game's launcher, this ignores its arguments and runs a fixed script: it loads the
 * mod, sets overworld time two ticks before a spawn day, runs 105 ticks, prints boss bars, runs
 * each chat link's command, toggles /100dayboss and clicks the config screen's buttons.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Custom_100day_boss.class);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.addPlayer("Steve", 4);

        // Just before the next spawn day, then through the countdown and the spawn.
        long spawnDay = Config.COMMON.getSafeInterval();
        server.m_129880_(Level.f_46428_).m_8615_(spawnDay * 24000 - 2);
        System.out.println("== Day " + (spawnDay - 1) + "; day " + spawnDay + " is a spawn day");
        for (int tick = 0; tick < 105; tick++) {
            server.tick();
        }
        for (ServerBossEvent bar : player.bossBars) {
            System.out.println("== Boss bar shown: " + bar.getName().getString() + ", health " + bar.getProgress());
        }
        for (Component message : List.copyOf(player.messages)) {
            if (message.clickCommand() != null) {
                System.out.println("== Clicked the link: " + message.clickCommand());
                server.runCommand(player, message.clickCommand());
            }
        }
        server.runCommand(player, "/100dayboss false");
        server.runCommand(player, "/100dayboss true");

        // The config screen from the mod list; Save is drawn scrolled up by the content's height (410) less the screen's.
        Minecraft minecraft = new Minecraft(427, 240);
        minecraft.m_91152_(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .screenFunction().apply(minecraft, null));
        Screen screen = minecraft.screen;
        screen.m_6050_(0, 0, -20);
        for (AbstractWidget widget : List.copyOf(screen.widgets)) {
            if (widget instanceof Button) screen.m_6375_(widget.x + 1, widget.y + 1 - (410 - 240), 0);
        }
        System.out.println("== Config screen " + (minecraft.screen == null ? "saved and closed" : "still open"));
        server.stop();
    }
}
