/*
 * Shared base of the tests. Before each test it captures the log and the first written config once
 * per run, then resets the settings and builds a fresh server, overworld and op player; after each
 * test the server stops. Subclasses that change the setup mid-test call settings, or stop then
 * start. The helpers move the world clock, list mobs and read the player's chat.
 */
package cyreto;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** The mod loaded once through the stand-in loader, its log kept; each test gets a server with one op player. */
abstract class GameTest {
    /**
     * Deleted before the first load so writtenAtLoad holds the defaults, and again after each
     * class.
     */
    static final Path CONFIG_FILE = Path.of("run", "config", "custom_100day_boss.toml");
    static final StringWriter LOG = new StringWriter();
    /**
     * Null until the first load, which makes it the run-once flag for start, read under the LOG
     * lock.
     */
    static String writtenAtLoad;
    MinecraftServer server;
    ServerLevel overworld;
    ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        // The lock and the null check make the load happen once per run even if test classes start
        // in parallel.
        synchronized (LOG) {
            if (writtenAtLoad == null) {
                LoggerContext context = (LoggerContext) LogManager.getContext(false);
                WriterAppender log = WriterAppender.createAppender(PatternLayout.newBuilder().build(), null, LOG, "test", false, true);
                log.start();
                // Attached to the root logger so both the mod's and the config system's messages
                // reach LOG, where LoadTest reads them.
                context.getConfiguration().getRootLogger().addAppender(log, null, null);
                Files.deleteIfExists(CONFIG_FILE);
                ModLoader.load(Custom_100day_boss.class);
                writtenAtLoad = Files.readString(CONFIG_FILE);
            }
        }
        // Runs for every test, so settings changed by an earlier test never leak. Tests that need
        // others call settings again after this.
        settings(10, 1, "minecraft:zombie");
        server = new MinecraftServer();
        overworld = server.m_129880_(Level.f_46428_);
        // Level 2 passes the commands' requirement, and CommandTest adds a level 1 guest to show
        // the refusal.
        player = server.addPlayer("Alex", 2);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @AfterAll
    static void leaveNoSettings() throws Exception {
        Files.deleteIfExists(CONFIG_FILE);
    }

    // Spawning, glowing and the boss bar on, with these numbers and entities; saved.
    static void settings(int interval, int count, String... entities) {
        Config.COMMON.enabled.set(true);
        Config.COMMON.glowingEffect.set(true);
        Config.COMMON.bossBar.set(true);
        Config.COMMON.daysInterval.set(interval);
        Config.COMMON.bossCount.set(count);
        Config.COMMON.bossEntities.set(Arrays.asList(entities));
        Config.SPEC.save();
    }

    // The overworld set just before that day, then ticked through the countdown and the spawn.
    void playToDay(long day) {
        // For day 10 this is 10 × 24000 − 2 = 239,998, two ticks short of 240,000.
        overworld.m_8615_(day * 24000 - 2);
        for (int tick = 0; tick < 105; tick++) {
            server.tick();
        }
    }

    static List<Mob> mobs(Level level) {
        // Entities that are not mobs are left out, so an empty list means no boss spawned.
        return level.entities.values().stream().filter(Mob.class::isInstance).map(Mob.class::cast).toList();
    }

    static List<String> told(ServerPlayer player) {
        return player.messages.stream().map(message -> message.getString()).toList();
    }

    static String lastTold(ServerPlayer player) {
        // Throws if the player was told nothing yet.
        return player.messages.get(player.messages.size() - 1).getString();
    }
}
