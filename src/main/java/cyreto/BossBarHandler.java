/*
 * Keeps one server-side boss bar per Mob UUID, together with the dimension key recorded when the
 * bar was made, and drives these bars from Forge events. addBossBar is the only place a bar is
 * created. After that, onLivingTick refreshes the tracked mob's progress and name, and
 * onPlayerTick adds or removes each ServerPlayer from every bar by dimension and squared distance.
 * The two static maps are shared by all handlers, and every removal path clears a UUID from both.
 * Death, leaving the level, server stopping and a switch to PEACEFUL difficulty all tear bars
 * down.
 */
package cyreto;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.DifficultyChangeEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "custom_100day_boss")
public class BossBarHandler {
    private static final Logger LOGGER = LogManager.getLogger("custom_100day_boss");

    // 存储所有活跃的Boss血条，使用实体UUID作为键
    private static final Map<UUID, ServerBossEvent> bossBars = new HashMap<>();

    // 记录每个Boss血条所属的维度
    private static final Map<UUID, ResourceKey<Level>> bossDimensions = new HashMap<>();

    // 设置Boss血条可视范围（方块距离）
    private static final double BOSS_BAR_VISIBILITY_RANGE_SQ = 4096.0; // 约64格的平方

    // 为Boss实体添加血条
    public static void addBossBar(Mob boss) {
        // 确保在服务端运行
        if (boss.m_9236_().m_5776_()) return;

        // A second call for the same UUID changes nothing, so the dimension and starting players
        // stay as chosen on the first call; later membership changes come only from onPlayerTick.
        UUID bossId = boss.m_20148_();
        if (bossBars.containsKey(bossId)) {
            return; // 已经为这个Boss添加了血条
        }

        // 记录Boss所在维度
        ResourceKey<Level> dimension = boss.m_9236_().m_46472_();
        // onPlayerTick compares players against this stored key, not the mob's current level, and
        // skips any bar whose UUID has no entry here.
        bossDimensions.put(bossId, dimension);

        // 创建新的Boss血条
        Component bossName = boss.m_5446_();
        ServerBossEvent bossBar = new ServerBossEvent(
                bossName,
                BossEvent.BossBarColor.RED,
                BossEvent.BossBarOverlay.PROGRESS
        );

        // 设置血条效果并使其可见
        bossBar.m_7006_(true);
        bossBar.m_8321_(true);

        // 将血条添加到同维度的所有玩家
        for (Player player : boss.m_9236_().m_6907_()) {
            // Only ServerPlayer entries whose dimension key equals the boss's are added, with no
            // distance check; a player beyond range is dropped on their next END-phase tick.
            if (player instanceof ServerPlayer serverPlayer) {
                // 仅为同一维度的玩家添加血条
                ResourceKey<Level> playerDim = serverPlayer.m_9236_().m_46472_();
                if (playerDim.equals(dimension)) {
                    bossBar.m_6543_(serverPlayer);
                }
            }
        }

        // The bar is stored only after its players are added; onLivingTick and onPlayerTick look
        // it up by this UUID.
        bossBars.put(bossId, bossBar);
        LOGGER.debug("为实体 {} 添加Boss血条 (维度: {})", bossId, dimension.m_135782_());
    }

    // 移除Boss血条
    public static void removeBossBar(Mob boss) {
        UUID bossId = boss.m_20148_();
        // Both maps are cleared for the UUID even when no bar exists, so onEntityDeath and
        // onEntityRemove can pass any Mob and an untracked one only removes absent keys.
        bossDimensions.remove(bossId); // 移除维度记录
        ServerBossEvent bossBar = bossBars.remove(bossId);

        if (bossBar != null) {
            bossBar.m_7706_();
            LOGGER.debug("移除实体 {} 的Boss血条", bossId);
        }
    }

    // 清除所有Boss血条
    public static void clearAllBossBars() {
        LOGGER.info("清除所有Boss血条");
        // Bars are visited before the maps are emptied, and both maps are cleared together so no
        // dimension entry outlives its bar.
        for (ServerBossEvent bossBar : bossBars.values()) {
            bossBar.m_7706_();
        }
        bossBars.clear();
        bossDimensions.clear();
    }

    // 更新Boss血条状态
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Non-Mob entities, and mobs where m_5776_() is true, return before any map lookup.
        if (!(event.getEntity() instanceof Mob boss) || boss.m_9236_().m_5776_()) return;

        if (bossBars.containsKey(boss.m_20148_())) {
            UUID bossId = boss.m_20148_();
            // Progress is m_21223_() divided by m_21233_(), e.g. 150 / 300 gives 0.5; the name is
            // also re-read every tick.
            ServerBossEvent bossBar = bossBars.get(bossId);

            // 更新血量百分比
            bossBar.m_142711_(boss.m_21223_() / boss.m_21233_());
            // 更新Boss名称
            bossBar.m_6456_(boss.m_5446_());

            // 如果Boss已被移除或死亡，也移除血条
            if (boss.m_213877_() || !boss.m_6084_()) {
                // The bar is updated first and then removed in the same tick once m_213877_() is
                // true or m_6084_() is false.
                removeBossBar(boss);
            }
        }
    }

    // 根据维度和距离更新玩家能看到的Boss血条
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return; // 只在tick结束阶段执行

        if (!(event.player instanceof ServerPlayer player)) return;

        ResourceKey<Level> playerDimension = player.m_9236_().m_46472_();

        // 检查所有Boss血条的可见性
        for (Map.Entry<UUID, ServerBossEvent> entry : bossBars.entrySet()) {
            UUID bossId = entry.getKey();
            ServerBossEvent bossBar = entry.getValue();

            // 获取Boss所在维度
            ResourceKey<Level> bossDimension = bossDimensions.get(bossId);
            // Bars without a dimension entry are skipped, so their player membership stays as it
            // was.
            if (bossDimension == null) continue;

            // 尝试获取Boss实体
            Entity bossEntity = findBossEntity(player.m_20194_(), bossId);

            // 判断玩家是否应该看到此Boss血条
            boolean shouldSeeBossBar = bossDimension.equals(playerDimension);

            // 如果Boss存在，检查距离
            if (bossEntity != null) {
                // The dimension match is the base test. When the entity is found, the squared
                // distance must also be at most 4096 (64 squared); at 70 blocks it is 4900 and the
                // bar is hidden. If the entity is not found, only the dimension decides.
                double distSq = player.m_20280_(bossEntity);
                shouldSeeBossBar = shouldSeeBossBar && (distSq <= BOSS_BAR_VISIBILITY_RANGE_SQ);
            }

            // Membership is checked first, so a player is added or removed only when their state
            // actually changes.
            if (shouldSeeBossBar) {
                // 如果在维度内且在范围内，确保玩家能看到Boss血条
                if (!bossBar.m_8324_().contains(player)) {
                    bossBar.m_6543_(player);
                }
            } else {
                // 如果不在维度内或超出范围，确保玩家看不到Boss血条
                if (bossBar.m_8324_().contains(player)) {
                    bossBar.m_6539_(player);
                }
            }
        }
    }

    // 尝试查找Boss实体
    private static Entity findBossEntity(MinecraftServer server, UUID entityId) {
        // Every level from m_129785_ is searched in order and the first match wins; this runs once
        // per player per bar per tick.
        if (server == null) return null;

        // 遍历所有维度查找实体
        for (ServerLevel level : server.m_129785_()) {
            Entity entity = level.m_8791_(entityId);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    // 玩家切换维度事件
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // 从所有血条中移除这个玩家，重新添加由onPlayerTick判断
        for (ServerBossEvent bossBar : bossBars.values()) {
            // The player is removed from every bar, whatever the bar's dimension.
            bossBar.m_6539_(player);
        }
    }

    /**
     * Any server-side Mob death goes through removeBossBar, whether or not it had a bar.
     */
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Mob boss && !boss.m_9236_().m_5776_()) {
            removeBossBar(boss);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // The maps are static, so without this they would keep bars and UUIDs from a stopped
        // server.
        clearAllBossBars();
    }

    @SubscribeEvent
    public static void onDifficultyChange(DifficultyChangeEvent event) {
        // Only a change to PEACEFUL clears bars; other difficulty changes leave them as they are.
        if (event.getDifficulty() == Difficulty.PEACEFUL) {
            LOGGER.info("检测到难度变为和平，清除所有Boss血条");
            clearAllBossBars();
        }
    }

    // 监听实体离开关卡事件
    @SubscribeEvent
    public static void onEntityRemove(EntityLeaveLevelEvent event) {
        Entity entity = event.getEntity();
        // Clearing here means that if the same UUID is passed to addBossBar later, it builds a
        // fresh bar instead of returning early.
        if (entity instanceof Mob mob && !mob.m_9236_().m_5776_()) {
            removeBossBar(mob);
        }
    }
}
