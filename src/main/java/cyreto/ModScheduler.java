package cyreto;

import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 调度器 - 按配置的天数间隔触发BOSS生成倒计时
 */
@Mod.EventBusSubscriber(modid = Custom_100day_boss.MODID)
public class ModScheduler {
    private static final Logger LOGGER = LogManager.getLogger(Custom_100day_boss.MODID);
    /**
     * Set to 100 on each trigger and zeroed while the feature is disabled or the server stops;
     * this class never counts it down.
     */
    public static int cooldown = 0;
    /**
     * Only logged here; this class never advances it.
     */
    public static int currentOrderIndex = 0; // 当前实体顺序索引

    // 使用世界时间而非天数来跟踪
    private static long lastProcessedTime = -1;
    // 模组启动标志 - 用于忽略初始触发
    public static boolean firstTick = true;
    // 上次触发的天数，防止同一天多次触发
    private static long lastTriggeredDay = -1;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // 仅在主世界服务端的END阶段处理
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_() || event.level.m_46472_() != Level.f_46428_) {
            return;
        }

        // 快速退出如果禁用
        if (!Config.COMMON.isEnabled()) {
            cooldown = 0;
            return;
        }

        // 获取当前世界时间
        long currentTime = event.level.m_46468_();
        long intervalDays = Config.COMMON.getSafeInterval();
        
        // 模组刚加载时的特殊处理 - 避免立即触发生成
        if (firstTick) {
            firstTick = false;
            lastProcessedTime = currentTime;
            // 设置为当前天数-1，避免刚加载就触发
            lastTriggeredDay = (currentTime / 24000L) - 1;
            return;
        }
        
        // 只在时间实际变化时处理
        if (currentTime == lastProcessedTime || intervalDays <= 0) {
            return;
        }
        
        lastProcessedTime = currentTime;
        
        // 使用游戏时间计算天数
        long currentDay = currentTime / 24000L;
        
        // 跳过第0天和负天数
        if (currentDay <= 0) {
            return;
        }
        
        // 检查是否是生成天数
        if (currentDay % intervalDays == 0 && currentDay != lastTriggeredDay) {
            lastTriggeredDay = currentDay;
            // 直接设置倒计时，不需要重置orderIndex
            cooldown = 100;
            Custom_100day_boss.LOGGER.info("触发BOSS生成倒计时! 天数: {}, 顺序索引: {}", currentDay, currentOrderIndex);
        }
    }

    // 在服务器关闭时重置状态
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        firstTick = true;
        cooldown = 0;
        lastProcessedTime = -1;
        lastTriggeredDay = -1;
    }
}
