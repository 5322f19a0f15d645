/*
 * Checks spawning itself. On day 10, two bosses of the first listed entity should come with the
 * countdown chat and carry their tags and glow near the player. Day 20 picks the next entity, and
 * a nether spawn lands low rather than at the roof. Nothing spawns when spawning is off, the
 * entity is unknown or no player is online.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class SpawnTest extends GameTest {
    @Test
    void countsDownAndSpawnsTaggedGlowingBossesNearThePlayer() {
        settings(10, 2, "minecraft:zombie", "minecraft:husk");
        playToDay(10);

        // A count of 2 still gives one announcement, marked ×2.
        assertEquals(List.of("A boss is about to appear! Get ready.", "Seconds until the boss arrives: 4.",
                "Seconds until the boss arrives: 3.", "Seconds until the boss arrives: 2.", "Seconds until the boss arrives: 1.",
                "A boss has appeared: Zombie (×2) in minecraft:overworld! [Click to teleport]"), told(player));
        List<Mob> bosses = mobs(overworld);
        assertEquals(2, bosses.size());
        for (Mob boss : bosses) {
            assertEquals("Zombie", boss.m_5446_().getString());
            // Each boss must be tagged in its persistent data and record day 10 as its spawn day.
            assertTrue(boss.getPersistentData().m_128471_("Custom100DayBoss"));
            assertEquals(10, boss.getPersistentData().getLong("SpawnDay"));
            assertTrue(boss.activeEffects.containsKey(MobEffects.f_19619_));
            assertTrue(Math.abs(boss.m_20185_() - player.m_20185_()) <= 51 && Math.abs(boss.m_20189_() - player.m_20189_()) <= 51);
        }
        // playToDay leaves 239,998 + 105 = 240,103, and the assertion expects a further 24,000 on
        // top, that is 264,103.
        assertEquals(10 * 24000 - 2 + 105 + 24000, overworld.m_46468_());
    }

    @Test
    void theSecondPeriodPicksTheSecondEntity() {
        // Day 20 is the second 10-day period, so from a list of two the second entity, the husk,
        // is chosen.
        settings(10, 1, "minecraft:zombie", "minecraft:husk");
        playToDay(20);
        assertEquals("Husk", mobs(overworld).get(0).m_5446_().getString());
    }

    @Test
    void spawnsOnTheNetherFloorNotItsRoof() {
        player.m_8999_(server.m_129880_(Level.NETHER), 0, 64, 0, 0, 0);
        playToDay(10);
        // The expected 65 is one above the 64 the player was put at.
        assertEquals(65, mobs(server.m_129880_(Level.NETHER)).get(0).m_20186_());
    }

    @Test
    void nothingCountsDownWhenSpawningIsOff() {
        // Switched off after start's settings call, which turns spawning on.
        Config.COMMON.setEnabled(false);
        playToDay(10);
        assertEquals(List.of(), player.messages);
        assertEquals(List.of(), mobs(overworld));
    }

    @Test
    void nothingSpawnsForAnUnknownEntityOrWithNoPlayerOnline() throws Exception {
        settings(10, 1, "minecraft:no_such_mob");
        playToDay(10);
        // The five countdown lines still arrive; only the announcement and the mob are missing.
        assertEquals(5, player.messages.size());
        assertEquals(List.of(), mobs(overworld));
        stop();

        start();
        // With the player taken out of the server's player list, the test expects no spawn.
        server.m_6846_().m_11314_().remove(player);
        playToDay(10);
        assertEquals(List.of(), mobs(overworld));
    }
}
