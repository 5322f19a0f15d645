/*
 * Declares the mod's common settings with Forge's config builder and exposes them through one
 * static CommonConfig holder paired with its spec. The static block builds both when the class
 * loads, so COMMON and SPEC exist before any other code reads them. The spec must then be
 * registered with Forge before the value handles hold file-backed data. Accessor methods on
 * CommonConfig give each raw value a default for null, and the boss count is also clamped to its
 * range. Two static listeners log load and reload events, and registerConfigGui hooks a settings
 * screen into the mod list.
 */
package cyreto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Config {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final CommonConfig COMMON;
    public static final ForgeConfigSpec SPEC;

    static {
        // configure runs the CommonConfig constructor against a fresh builder and then builds the
        // spec from everything that constructor defined, returning both. The holder's value fields
        // are therefore bound to this exact spec instance.
        final Pair<CommonConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
            .configure(CommonConfig::new);
        COMMON = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    /**
     * Each value field is a handle into the built spec rather than a stored number or flag, so
     * get() reads whatever the spec currently holds after a load or reload.
     */
    public static class CommonConfig {
        public final ForgeConfigSpec.ConfigValue<List<String>> bossEntities;
        public final ForgeConfigSpec.IntValue daysInterval;
        public final ForgeConfigSpec.BooleanValue enabled;
        public final ForgeConfigSpec.IntValue bossCount;
        public final ForgeConfigSpec.BooleanValue glowingEffect;
        public final ForgeConfigSpec.BooleanValue bossBar; // BOSS血条开关
        /**
         * The range bounds are plain instance fields; Java runs their initializers before the
         * constructor body, so they are already set when defineInRange reads them below.
         */
        public final int minInterval = 5;
        public final int maxInterval = 100;
        public final int minBossCount = 1;
        public final int maxBossCount = 10;

        /**
         * The order of push, the defines and the final pop fixes the layout of the file: every key
         * sits inside the boss_spawn section, in the order it is defined here.
         */
        public CommonConfig(ForgeConfigSpec.Builder builder) {
            builder.comment("Boss spawning configuration that occurs at specified intervals",
                    "中文注释：每隔指定天数生成BOSS的配置")
                    .translation("config.custom_100day_boss.title")
                    .push("boss_spawn");

            // 启用/禁用选项
            enabled = builder
                    .comment("Enable/disable boss spawning functionality",
                            "If disabled, no bosses will be spawned",
                            "中文注释：是否启用Boss生成功能")
                    .translation("config.custom_100day_boss.enabled")
                    .define("enabled", true);

            builder.comment("");

            // 实体列表配置
            bossEntities = builder
                    .comment("List of entity registry names (e.g. \"minecraft:zombie\", \"minecraft:creeper\")",
                            "Bosses will be spawned in the order of this list, cycling through each interval",
                            "Default: [minecraft:zombie, minecraft:creeper, minecraft:drowned, minecraft:husk, minecraft:skeleton, minecraft:piglin, minecraft:spider, minecraft:slime, minecraft:ravager, minecraft:wither]",
                            "中文注释：实体注册名列表（例如: \"minecraft:zombie\", \"minecraft:creeper\"）。将按照列表顺序轮流生成",
                            "默认值: [minecraft:zombie, minecraft:creeper, minecraft:drowned, minecraft:husk, minecraft:skeleton, minecraft:piglin, minecraft:spider, minecraft:slime, minecraft:ravager, minecraft:wither]")
                    .translation("config.custom_100day_boss.entities")
                    .define("entities", new ArrayList<>(Arrays.asList(
                            "minecraft:zombie",
                            "minecraft:creeper",
                            "minecraft:drowned",
                            "minecraft:husk",
                            "minecraft:skeleton",
                            "minecraft:piglin",
                            "minecraft:spider",
                            "minecraft:slime",
                            "minecraft:ravager",
                            "minecraft:wither")));

            builder.comment("");

            // 生成间隔配置
            daysInterval = builder
                    .comment("Number of days between boss spawns (min:5, max:100, default:10)",
                             "This determines how frequently bosses will spawn",
                             "中文注释：每次Boss生成之间的天数（最小值:5, 最大值:100, 默认值:10）")
                    .translation("config.custom_100day_boss.interval")
                    .defineInRange("days_interval", 10, minInterval, maxInterval);

            builder.comment("");

            // Boss数量配置
            bossCount = builder
                    .comment("Number of bosses to spawn per event (min:1, max:10, default:1)",
                             "Multiple bosses will be spawned at the same location with small offsets",
                             "中文注释：每次事件生成的Boss数量（最小值:1, 最大值:10, 默认值:1）")
                    .translation("config.custom_100day_boss.count")
                    .defineInRange("boss_count", 1, minBossCount, maxBossCount);

            builder.comment("");

            // 发光效果配置
            glowingEffect = builder
                    .comment("Add glowing effect to spawned bosses",
                             "This makes bosses visible through walls",
                             "中文注释：是否为生成的Boss添加发光效果")
                    .translation("config.custom_100day_boss.glowing_effect")
                    .define("glowing_effect", true);
                    
            builder.comment("");
            
            // BOSS血条配置
            bossBar = builder
                    .comment("Add health bar to spawned bosses",
                             "Note: This does not affect bosses that already have a native health bar",
                             "中文注释：是否为生成的Boss添加血条（对已有血条的Boss无效）")
                    .translation("config.custom_100day_boss.boss_bar")
                    .define("boss_bar", true);

            // pop closes the boss_spawn section opened by push, returning the builder to the root
            // before configure builds the spec.
            builder.pop();
        }

        /**
         * Returns the configured list as stored when it has at least one entry. For a null or
         * empty list it returns a new mutable list of the same ten defaults declared above, so the
         * result always holds at least one entry.
         */
        public List<String> getSafeEntities() {
            List<String> entities = bossEntities.get();
            if (entities == null || entities.isEmpty()) {
                return new ArrayList<>(Arrays.asList(
                        "minecraft:zombie",
                        "minecraft:creeper",
                        "minecraft:drowned",
                        "minecraft:husk",
                        "minecraft:skeleton",
                        "minecraft:piglin",
                        "minecraft:spider",
                        "minecraft:slime",
                        "minecraft:ravager",
                        "minecraft:wither"));
            }
            return entities;
        }

        /**
         * Only a null value is replaced, by 10; any non-null stored value is returned unchanged,
         * relying on the range declared for days_interval.
         */
        public int getSafeInterval() {
            Integer value = daysInterval.get();
            return value != null ? value : 10;
        }
        
        /**
         * Clamps into 1..10 on top of the spec's own range check: a stored 0 returns 1, 15 returns
         * 10, 4 returns 4, and null falls back to 1.
         */
        public int getSafeBossCount() {
            Integer value = bossCount.get();
            if (value == null) return 1;
            if (value < minBossCount) return minBossCount;
            if (value > maxBossCount) return maxBossCount;
            return value;
        }
        
        /**
         * Null falls back to true, matching the default declared in the constructor; getBossBar
         * and isEnabled follow the same pattern.
         */
        public boolean getGlowingEffect() {
            Boolean value = glowingEffect.get();
            return value != null ? value : true;
        }
        
        // 获取BOSS血条开关状态
        public boolean getBossBar() {
            Boolean value = bossBar.get();
            return value != null ? value : true;
        }

        public boolean isEnabled() {
            Boolean value = enabled.get();
            return value != null ? value : true;
        }

        /**
         * Writes the new flag into the spec and immediately saves the whole spec back to its file,
         * so the change persists without a manual edit.
         */
        public void setEnabled(boolean value) {
            enabled.set(value);
            SPEC.save(); // 保存配置
        }
    }

    /**
     * Both listeners are static because Config.class itself is registered on the mod event bus;
     * they only log the file name and change no values.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading configEvent) {
        LOGGER.info("Loaded {} config file", configEvent.getConfig().getFileName());
    }

    @SubscribeEvent
    public static void onReload(final ModConfigEvent.Reloading configEvent) {
        LOGGER.info("{} config just got changed on the file system!", configEvent.getConfig().getFileName());
    }

    /**
     * The supplier creates a factory whose lambda receives the currently open screen and passes it
     * to BossConfigScreen. The mod constructor calls this only on the client dist.
     */
    public static void registerConfigGui() {
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, screen) -> new BossConfigScreen(screen)));
    }
}
