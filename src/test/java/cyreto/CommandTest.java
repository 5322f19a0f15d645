/*
 * Drives the mod's commands through server.runCommand and checks both their effect and the last
 * chat line the player was told. /100dayboss switches spawning and writes the choice to the config
 * file. The clickable command in the spawn announcement brings the player to the boss, even from
 * another dimension. /100dayboss_tp refuses a malformed UUID, an entity that is no boss and an
 * unknown one.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CommandTest extends GameTest {
    @Test
    void switchesSpawningOffAndOnAndSaves() throws Exception {
        // false runs first, so the second pass proves the command switches spawning back on, not
        // only off.
        for (String state : List.of("false", "true")) {
            server.runCommand(player, "/100dayboss " + state);
            assertEquals(state, Config.COMMON.enabled.get().toString());
            assertTrue(Files.readString(CONFIG_FILE).contains("enabled = " + state));
            assertEquals("Boss spawning is now " + (state.equals("true") ? "enabled." : "disabled."), lastTold(player));
        }
    }

    @Test
    void theSpawnLinkTeleportsIntoTheBossDimension() {
        // The boss spawns where the player is, here the nether, and the player is then put back in
        // the overworld so the link has to change dimension.
        ServerLevel nether = server.m_129880_(Level.NETHER);
        player.m_8999_(nether, 0.5, 64, 0.5, 0, 0);
        playToDay(10);
        Entity boss = mobs(nether).get(0);
        player.m_8999_(overworld, 0.5, 64, 0.5, 0, 0);

        // The last message is the spawn announcement, and its click command is run as if the
        // player had clicked it.
        server.runCommand(player, player.messages.get(player.messages.size() - 1).clickCommand());
        assertSame(nether, player.m_9236_());
        assertEquals(0, player.m_20280_(boss));
        assertEquals(String.format("Teleported to the boss at %.1f, %.1f, %.1f.", boss.m_20185_(), boss.m_20186_(), boss.m_20189_()),
                lastTold(player));
    }

    @Test
    void refusesALowPermissionABadUuidAndAnEntityThatIsNoBoss() {
        // Level 1 fails the command's requirement, so the dispatcher treats the input as unknown
        // and spawning stays on.
        ServerPlayer guest = server.addPlayer("Guest", 1);
        server.runCommand(guest, "/100dayboss false");
        assertTrue(Config.COMMON.isEnabled());
        assertTrue(lastTold(guest).startsWith("Unknown or incomplete command"));

        server.runCommand(player, "/100dayboss_tp not-a-uuid");
        assertEquals("无效的UUID格式", lastTold(player));
        // A plain zombie and a random UUID must both get the same refusal, and the player must
        // stay in the overworld.
        Entity zombie = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft", "zombie")).m_20615_(overworld);
        overworld.m_7967_(zombie);
        for (UUID uuid : List.of(zombie.m_20148_(), UUID.randomUUID())) {
            server.runCommand(player, "/100dayboss_tp " + uuid);
            assertEquals("实体不存在或不在同一维度", lastTold(player));
        }
        assertSame(overworld, player.m_9236_());
    }
}
