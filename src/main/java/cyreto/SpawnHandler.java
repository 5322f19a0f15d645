/*
 * Runs a timed boss-spawn cycle on the server through Forge event hooks. On each end-of-tick of
 * the overworld it counts down the shared ModScheduler.cooldown and broadcasts a warning and a
 * per-second countdown. On the last tick it picks an entity type from the configured list by
 * in-game day and spawns the configured number of them near a random online player. Each spawned
 * entity is tagged in persistent data, overworld time is pushed forward one day, and a clickable
 * teleport link is broadcast. Two commands toggle the feature and perform that teleport, and the
 * join-level hook adds a boss bar to tagged mobs that lack their own.
 */
package cyreto;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "custom_100day_boss")
public class SpawnHandler {
    private static final Logger LOGGER = LogManager.getLogger("custom_100day_boss");
    /**
     * A single shared Random serves player choice, spawn-position search and per-entity offsets.
     */
    private static final Random random = new Random();

    /**
     * The toggle command requires permission level 2, while the teleport command has no permission
     * check and relies only on the Custom100DayBoss tag to limit its targets.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // 总开关命令
        event.getDispatcher().register(
                Commands.m_82127_("100dayboss")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("true")
                                .executes(context -> {
                                    // Disabling matters beyond this flag: while it is off, every
                                    // overworld-agnostic tick handler call resets
                                    // ModScheduler.cooldown to 0.
                                    Config.COMMON.setEnabled(true);
                                    // The true argument also relays the feedback to other
                                    // operators, not just the sender.
                                    context.getSource().m_288197_(() -> Component.m_237115_("command.100dayboss.enabled"), true);
                                    return 1;
                                }))
                        .then(Commands.m_82127_("false")
                                .executes(context -> {
                                    Config.COMMON.setEnabled(false);
                                    context.getSource().m_288197_(() -> Component.m_237115_("command.100dayboss.disabled"), true);
                                    return 1;
                                }))
        );

        // 传送命令（隐藏指令）
        event.getDispatcher().register(
                Commands.m_82127_("100dayboss_tp")
                        .then(Commands.m_82129_("uuid", StringArgumentType.string())
                                .executes(context -> {
                                    String uuidStr = StringArgumentType.getString(context, "uuid");
                                    CommandSourceStack source = context.getSource();

                                    // 确保是玩家执行
                                    if (!(source.m_81373_() instanceof ServerPlayer player)) {
                                        // Console and command-block sources get a silent failure
                                        // result of 0.
                                        return 0;
                                    }

                                    try {
                                        // Malformed text makes UUID.fromString throw
                                        // IllegalArgumentException, which lands in the catch
                                        // below.
                                        UUID entityUUID = UUID.fromString(uuidStr);
                                        Entity entity = findEntityByUUID(player.m_20194_(), entityUUID);

                                        // Only entities tagged by spawnBoss qualify. The search
                                        // covers every level, so an untagged match or one not
                                        // loaded anywhere gets this same message.
                                        if (entity == null || !entity.getPersistentData().m_128471_("Custom100DayBoss")) {
                                            source.m_81352_(Component.m_237113_("实体不存在或不在同一维度"));
                                            return 0;
                                        }

                                        teleportPlayerToEntity(player, entity);
                                        return 1;
                                    } catch (IllegalArgumentException e) {
                                        source.m_81352_(Component.m_237113_("无效的UUID格式"));
                                        return 0;
                                    }
                                }))
        );
    }

    /**
     * Walks each server level in turn and returns the first entity found with that UUID, or null
     * when no loaded level holds it.
     */
    private static Entity findEntityByUUID(MinecraftServer server, UUID uuid) {
        for (ServerLevel level : server.m_129785_()) {
            Entity entity = level.m_8791_(uuid);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // While disabled, the counter is forced to 0 on every tick, so turning the feature back on
        // does not resume an old countdown; it stays idle until cooldown is set above zero again.
        if (!Config.COMMON.isEnabled()) {
            ModScheduler.cooldown = 0;
            return;
        }

        if (event.level == null) {
            return;
        }

        // Only the END phase on the server side counts, so each server tick is counted once here.
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) {
            return;
        }

        // Only the overworld's tick advances the countdown, giving one step per server tick no
        // matter how many dimensions are loaded.
        if (event.level.m_46472_() != Level.f_46428_) {
            return;
        }

        ServerLevel world = (ServerLevel) event.level;

        // 如果冷却时间已到达0(已生成Boss)，停止计时
        if (ModScheduler.cooldown <= 0) {
            return;
        }

        // Post-decrement: countdown keeps the value from before the step. Example: with cooldown
        // 100, countdown is 100 and cooldown becomes 99. The spawn at countdown 1 leaves cooldown
        // at 0, which stops the timer.
        int countdown = ModScheduler.cooldown--;
        // 20 ticks make one second, so every 20th value marks a whole second left.
        boolean isSecondMark = (countdown % 20 == 0);

        // 倒计时显示
        if (isSecondMark || countdown <= 10) {
            LOGGER.debug("[调试] 倒计时: {}", countdown);
        }

        // Because of the else-if, the tick at 100 shows only the warning and never "5 seconds".
        // The countdown messages come at 80, 60, 40 and 20, showing 4, 3, 2 and 1.
        if (countdown == 100) {
            broadcastToAllPlayers(world.m_7654_(),
                    Component.m_237115_("custom_100day_boss.warning"));
        } else if (isSecondMark) {
            int secondsLeft = countdown / 20;
            if (secondsLeft <= 5 && secondsLeft > 0) {
                broadcastToAllPlayers(world.m_7654_(),
                        Component.m_237110_("custom_100day_boss.countdown", secondsLeft));
            }
        }

        if (countdown == 1) {
            spawnBoss(world.m_7654_());
        }
    }

    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        // Client-side joins and non-Mob entities are ignored.
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;

        // spawnBoss writes this tag before adding the entity to the level, so it is already
        // present when this join event fires.
        if (mob.getPersistentData().m_128471_("Custom100DayBoss")) {
            // Ender dragons and withers already show their own bar, so a second one is skipped.
            if (Config.COMMON.bossBar.get() && !hasNativeBossBar(mob)) {
                BossBarHandler.addBossBar(mob);
            }
        }
    }

    private static void spawnBoss(MinecraftServer server) {
        // 双重检查总开关
        if (!Config.COMMON.isEnabled()) return;

        // An empty list aborts before any world state changes.
        List<String> entityIds = Config.COMMON.getSafeEntities();
        if (entityIds.isEmpty()) {
            LOGGER.warn("配置中没有指定任何实体，请检查配置文件");
            return;
        }

        // 获取主世界当前天数
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld == null) {
            LOGGER.error("无法获取主世界信息");
            return;
        }

        // 使用游戏内时间天数
        long currentTime = overworld.m_46468_();
        // Each day is 24000 ticks of overworld time, so the time value 125000 gives day 5.
        long currentDay = currentTime / 24000;

        // 计算实体索引（每intervalDays天切换一个实体）
        long intervalDays = Config.COMMON.getSafeInterval();
        long periodNumber = currentDay / intervalDays;

        int totalEntityCount = entityIds.size();
        // Example with an interval of 1 and three entities: day 5 gives period 5, and (5-1) % 3 =
        // 1 picks the second entry. On day 0, Java's remainder gives -1 % 3 = -1, which the clamp
        // below turns into 0. Days 0 and 1 therefore both pick the first entry.
        int entityIndex = (int)((periodNumber - 1) % totalEntityCount);

        // 防止负数索引
        if (entityIndex < 0) entityIndex = 0;

        String entityId = entityIds.get(entityIndex);
        // Parsing can yield null for an id that is not a valid resource location, which is handled
        // just below.
        ResourceLocation resLoc = ResourceLocation.m_135820_(entityId);
        if (resLoc == null) {
            LOGGER.error("无效的实体ID格式: " + entityId);
            return;
        }

        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(resLoc);
        if (entityType == null) {
            LOGGER.error("找不到实体注册名: " + entityId);
            return;
        }

        // 获取随机玩家作为生成参考点
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        if (players.isEmpty()) {
            LOGGER.warn("没有在线玩家，无法生成实体");
            return;
        }

        // 随机选择一个玩家作为参考点
        ServerPlayer targetPlayer = players.get(random.nextInt(players.size()));
        // The spawn happens in the chosen player's dimension, which need not be the overworld,
        // while the day count and time change always use the overworld.
        ServerLevel targetWorld = targetPlayer.m_284548_();

        // 在玩家附近随机位置生成Boss
        BlockPos spawnPos = findSafeSpawnPosition(targetWorld, targetPlayer.m_20183_());

        // 获取生成数量
        int bossCount = Config.COMMON.getSafeBossCount();

        LOGGER.info("将在维度 {} 的位置 ({}, {}, {}) 生成 {} 个 {}",
                targetWorld.m_46472_().m_135782_().toString(),
                spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_(),
                bossCount, entityId);

        boolean applyGlowing = Config.COMMON.glowingEffect.get();
        int successfullySpawned = 0;
        Entity firstSpawnedEntity = null;

        // A failed creation is logged and skipped, so successfullySpawned can end up below
        // bossCount.
        for (int i = 0; i < bossCount; i++) {
            Entity entity = entityType.m_20615_(targetWorld);
            if (entity == null) {
                LOGGER.error("创建实体失败: {}", entityId);
                continue;
            }

            // 轻微随机位置偏移，避免重叠
            double xOffset = (random.nextDouble() - 0.5) * 0.5;
            double zOffset = (random.nextDouble() - 0.5) * 0.5;

            entity.m_6034_(
                    spawnPos.m_123341_() + 0.5 + xOffset,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5 + zOffset
            );

            // 标记为自定义Boss
            entity.getPersistentData().m_128379_("Custom100DayBoss", true);
            // 使用游戏内天数记录生成时间
            entity.getPersistentData().m_128356_("SpawnDay", currentDay);

            // The entity joins the level only after tagging, so onEntitySpawn sees the tag and can
            // attach the boss bar.
            targetWorld.m_7967_(entity);
            successfullySpawned++;

            // 记录第一个生成的实体
            if (firstSpawnedEntity == null) {
                firstSpawnedEntity = entity;
            }

            // 添加发光效果
            if (applyGlowing && entity instanceof LivingEntity livingEntity) {
                // Glowing lasts Integer.MAX_VALUE ticks at amplifier 0, with the ambient and
                // visible flags both false so no particles show.
                livingEntity.m_7292_(new MobEffectInstance(
                        MobEffects.f_19619_,
                        Integer.MAX_VALUE,
                        0,
                        false,
                        false
                ));
            }

            LOGGER.debug("成功生成实体 #{}: {} 在位置: {} {} {}",
                    i+1, entityId, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }

        // 如果至少生成了一个实体
        if (successfullySpawned > 0 && firstSpawnedEntity != null) {
            // 推进主世界时间到新的一天
            // 当前时间 + 24000 = 新的一天
            long newTime = overworld.m_46468_() + 24000;
            // This runs only when at least one entity spawned. Example: time 125000 (day 5)
            // becomes 149000 (day 6). The new day also shifts which entry the next cycle picks.
            overworld.m_8615_(newTime);
            LOGGER.info("已将主世界时间推进1天（从 {} 到 {}）", currentDay, newTime / 24000);

            // 获取维度名称
            String dimensionName = getDimensionName(firstSpawnedEntity.m_9236_());
            String actualCoords = String.format("%.1f, %.1f, %.1f",
                    firstSpawnedEntity.m_20185_(), firstSpawnedEntity.m_20186_(), firstSpawnedEntity.m_20189_());

            // 创建可点击的传送命令
            String command = "/100dayboss_tp " + firstSpawnedEntity.m_20148_().toString();
            // RUN_COMMAND makes the clicking player run /100dayboss_tp with this UUID, which ends
            // in teleportPlayerToEntity.
            ClickEvent clickEvent = new ClickEvent(ClickEvent.Action.RUN_COMMAND, command);
            MutableComponent clickableText = Component.m_237115_("custom_100day_boss.click_to_teleport")
                    .m_130948_(Style.f_131099_.m_131142_(clickEvent)
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                    Component.m_237113_("点击将传送至: " + actualCoords))));

            // 广播生成消息 - 使用动态维度名称
            MutableComponent message = Component.m_237110_("custom_100day_boss.spawned",
                    firstSpawnedEntity.m_5446_(),
                    dimensionName,
                    successfullySpawned,
                    clickableText);

            // The player list is fetched again here, so someone who joined during spawning still
            // gets the message.
            server.m_6846_().m_11314_().forEach(player ->
                    player.m_213846_(message)
            );

            LOGGER.info("在维度 {} 生成了 {} 个实体: {} (天数: {}, 周期: {}, 索引: {}/{})",
                    dimensionName, successfullySpawned, entityId, currentDay, periodNumber,
                    entityIndex + 1, totalEntityCount);
        } else {
            LOGGER.error("未能生成任何实体");
        }
    }

    // 传送玩家到实体位置
    private static void teleportPlayerToEntity(ServerPlayer player, Entity entity) {
        // The command path never passes null, but this guard keeps direct callers from failing.
        if (player == null || entity == null) return;

        // 确保实体位于服务端世界
        if (!(entity.m_9236_() instanceof ServerLevel targetLevel)) {
            return;
        }

        // 执行传送
        player.m_8999_(targetLevel,
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                player.m_146908_(), player.m_146909_());

        // 发送传送成功消息
        String coords = String.format("%.1f, %.1f, %.1f",
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        player.m_213846_(Component.m_237110_("teleport.success", coords));
    }

    private static String getDimensionName(Level world) {
        ResourceLocation dimId = world.m_46472_().m_135782_();
        // The key is built as dimension.<namespace>.<path>, for example
        // dimension.minecraft.the_nether.
        String key = "dimension." + dimId.m_135827_() + "." + dimId.m_135815_();

        Component translated = Component.m_237115_(key);
        // If resolving the key gives back the key itself, no translation was found, so the raw id
        // such as minecraft:the_nether is used instead.
        if (translated.getString().equals(key)) {
            return dimId.toString();
        } else {
            return translated.getString();
        }
    }

    private static BlockPos findSafeSpawnPosition(ServerLevel world, BlockPos center) {
        // Makes up to 50 tries, each with x and z offsets in [-50, 49] around the player.
        for (int i = 0; i < 50; i++) {
            int x = center.m_123341_() + random.nextInt(100) - 50;
            int z = center.m_123343_() + random.nextInt(100) - 50;

            // 使用 MOTION_BLOCKING_NO_LEAVES 确保找到地面
            int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // 有顶的维度（如下界）高度图给的是顶板，改从玩家高度向下找地面
            if (world.m_6042_().f_63856_()) {
                // The search starts at the player's height and walks down until the block below is
                // solid or the level's minimum height is reached.
                y = center.m_123342_();
                while (y > world.m_141937_() && !world.m_8055_(new BlockPos(x, y - 1, z)).m_280555_()) y--;
            }

            BlockPos pos = new BlockPos(x, y, z);
            // The candidate is one block above the found height, and the checks below must pass
            // for it.
            BlockPos surfacePos = pos.m_7494_();

            if (isValidSpawnPosition(world, surfacePos, world.m_141937_())) {
                return surfacePos;
            }
        }

        LOGGER.warn("找不到安全生成位置，将在玩家上方3格处生成");
        // After 50 failed tries, the position three blocks above the player is used with no checks
        // at all.
        return center.m_6630_(3);
    }

    /**
     * A position is accepted only when all of these hold: it is not below the minimum height, its
     * fluid state is empty, the block above it is air, and the block itself is not solid.
     */
    private static boolean isValidSpawnPosition(ServerLevel world, BlockPos pos, int minYLevel) {
        if (pos.m_123342_() < minYLevel) return false;
        if (!world.m_6425_(pos).m_76178_()) return false;
        if (!world.m_8055_(pos.m_7494_()).m_60795_()) return false;
        if (world.m_8055_(pos).m_280555_()) return false;
        return true;
    }

    private static void broadcastToAllPlayers(MinecraftServer server, Component message) {
        server.m_6846_().m_11314_().forEach(player ->
                player.m_213846_(message));
    }

    /**
     * Only the ender dragon and the wither count as having a built-in boss bar.
     */
    private static boolean hasNativeBossBar(Entity entity) {
        return entity instanceof EnderDragon || entity instanceof WitherBoss;
    }
}
