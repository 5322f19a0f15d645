/*
 * Checks the boss bar the mod shows the player, reading player.bossBars after server ticks.
 * spawnAndStand plays to day 10 through GameTest, takes the first overworld mob as the boss and
 * moves the player relative to it. The bar should carry the boss's name and health fraction, leave
 * when the player is far off and come back when near, and leave when the boss dies or on peaceful.
 * A client-side copy of the boss must not touch it, and no bar should appear for a wither or when
 * the setting is off.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class BossBarTest extends GameTest {
    // The boss spawned, and the player that many blocks from it after a tick.
    private Mob spawnAndStand(double distance) {
        playToDay(10);
        Mob boss = mobs(overworld).get(0);
        standFrom(boss, distance);
        return boss;
    }

    /**
     * The tick after the move lets the mod update the bar before the caller asserts.
     */
    private void standFrom(Mob boss, double distance) {
        player.m_6034_(boss.m_20185_() + distance, boss.m_20186_(), boss.m_20189_());
        server.tick();
    }

    @Test
    void showsFollowsAndDropsTheBossBar() {
        Mob boss = spawnAndStand(10);
        assertEquals(1, player.bossBars.size());
        ServerBossEvent bar = player.bossBars.get(0);
        assertEquals("Zombie", bar.getName().getString());

        // Half of a zombie's 20 health gives the 0.5 progress checked below.
        boss.setHealth(10);
        server.tick();
        assertEquals(0.5f, bar.getProgress());
        // At 100 the bar is expected to drop, and at 10 the very same bar object must return, not
        // a new one.
        standFrom(boss, 100);
        assertEquals(List.of(), player.bossBars);
        standFrom(boss, 10);
        assertEquals(List.of(bar), player.bossBars);

        // Killing the boss and ticking must remove the bar for good.
        boss.kill();
        server.tick();
        assertEquals(List.of(), player.bossBars);
    }

    @Test
    void theClientsCopyOfTheBossLeavesItsBarAlone() {
        Mob boss = spawnAndStand(10);
        ServerBossEvent bar = player.bossBars.get(0);
        // A level marked clientSide, holding a zombie with the boss's UUID, plays the client's
        // copy of the boss. Its tick event at half health must leave the server bar at 1, and its
        // death must leave the bar shown.
        Level client = new Level(Level.f_46428_);
        client.clientSide = true;
        Mob copy = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft", "zombie")).m_20615_(client);
        copy.uuid = boss.m_20148_();
        copy.setHealth(10);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(copy));
        assertEquals(1f, bar.getProgress());
        copy.kill();
        assertEquals(List.of(bar), player.bossBars);
    }

    @Test
    void noBarForAWitherNorWithTheBarOff() throws Exception {
        // Set before spawnAndStand so the wither is the only entity for day 10. stop and start
        // then give a fresh server for the second half.
        settings(10, 1, "minecraft:wither");
        assertEquals("Wither", spawnAndStand(10).m_5446_().getString());
        assertEquals(List.of(), player.bossBars);
        stop();

        start();
        // Set after start, because start's settings call turns the bar on again, and saved so the
        // new value is what the mod reads.
        Config.COMMON.bossBar.set(false);
        Config.SPEC.save();
        spawnAndStand(10);
        assertEquals(List.of(), player.bossBars);
    }

    @Test
    void peacefulClearsTheBars() {
        spawnAndStand(10);
        assertEquals(1, player.bossBars.size());
        // No tick follows, so the change of difficulty alone must clear the bars.
        server.setDifficulty(Difficulty.PEACEFUL);
        assertEquals(List.of(), player.bossBars);
    }
}
