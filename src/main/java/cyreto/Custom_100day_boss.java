/*
 * Serves as the mod's entry point: Forge constructs it once during loading, and the constructor
 * wires the config and every event handler before game events fire.
 */
package cyreto;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(Custom_100day_boss.MODID)
public class Custom_100day_boss {
    public static final String MODID = "custom_100day_boss";

    public static final Logger LOGGER = LogManager.getLogger();

    public Custom_100day_boss() {
        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC,
                "custom_100day_boss.toml");
        // Config.class goes on the mod bus, where config loading and reloading events are posted.
        // The handler classes below go on the game bus and are registered as classes, so only
        // their static listener methods are subscribed.
        FMLJavaModLoadingContext.get().getModEventBus().register(Config.class);

        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("自定义100天Boss模组已加载");

        // 确保BossBarHandler被注册，以便处理血条
        MinecraftForge.EVENT_BUS.register(BossBarHandler.class);
        
        // 注册生成处理器和调度器
        MinecraftForge.EVENT_BUS.register(SpawnHandler.class);
        MinecraftForge.EVENT_BUS.register(ModScheduler.class);

        // 仅在客户端注册配置GUI
        if (FMLLoader.getDist().isClient()) {
            Config.registerConfigGui();
        }
    }
}
