/*
 * Checks what loading the mod leaves behind. The default config it wrote is parsed as TOML and
 * compared under its boss_spawn table, the load's log lines are looked for in LOG, and an edit
 * made to the file on disk has to be picked up while running.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import org.junit.jupiter.api.Test;

class LoadTest extends GameTest {
    @Test
    void writesTheDefaultConfigAndReloadsAnEditedFile() throws Exception {
        // The ten default entity ids, in the order the default list must keep.
        List<String> entities = Stream.of("zombie creeper drowned husk skeleton piglin spider slime ravager wither".split(" "))
                .map(id -> "minecraft:" + id).toList();
        assertEquals(Map.of("enabled", true, "days_interval", 10, "boss_count", 1, "glowing_effect", true, "boss_bar", true,
                "entities", entities), TomlFormat.instance().createParser().parse(writtenAtLoad).<Config>get("boss_spawn").valueMap());
        assertTrue(LOG.toString().contains("自定义100天Boss模组已加载"));
        assertTrue(LOG.toString().contains("Loaded custom_100day_boss.toml config file"));

        Thread.sleep(500); // the watcher takes the save's own changes first
        // edited in place, as one write
        Files.writeString(CONFIG_FILE, Files.readString(CONFIG_FILE).replace("days_interval = 10", "days_interval = 35"),
                StandardOpenOption.WRITE);
        // Polls up to 100 times at 50 ms, about five seconds, for the reload; the assertion after
        // it fails if the value never became 35.
        for (int wait = 0; wait < 100 && cyreto.Config.COMMON.getSafeInterval() != 35; wait++) {
            Thread.sleep(50);
        }
        assertEquals(35, cyreto.Config.COMMON.getSafeInterval());
        assertTrue(LOG.toString().contains("custom_100day_boss.toml config just got changed on the file system!"));
    }
}
