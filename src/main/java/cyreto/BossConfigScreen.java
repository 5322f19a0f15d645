/*
 * Config screen that lays out three toggles, three text inputs and a save button in one centred
 * column, then scrolls that column itself. The CycleButtons write to Config.COMMON as soon as they
 * are cycled. The text fields are read, range-checked and written only in saveAndClose, which
 * calls Config.SPEC.save() and then hands parent to f_96541_.m_91152_. m_7856_ sets totalHeight
 * from the last widget position. The render, scroll and click overrides share scrollOffset: they
 * draw shifted by -scrollOffset and add scrollOffset to mouse y, so hit tests match the moved
 * widgets.
 */
package cyreto;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class BossConfigScreen extends Screen {
    private final Screen parent;
    private EditBox entitiesField;
    private EditBox intervalField;
    private EditBox bossCountField;
    private CycleButton<Boolean> enabledButton;
    private CycleButton<Boolean> glowingEffectButton;
    private CycleButton<Boolean> bossBarButton; // Boss血条开关按钮
    private Button saveButton;
    /**
     * Pixels scrolled, kept between 0 and totalHeight - f_96544_ by m_6050_.
     */
    private int scrollOffset = 0;
    /**
     * Set only in m_7856_ and compared against f_96544_ to decide whether scrolling and the
     * scrollbar apply.
     */
    private int totalHeight;
    private static final int SCROLLBAR_WIDTH = 6;
    /**
     * Each widget is this wide and starts at centerX - 125, so the column is centred.
     */
    private final int ELEMENT_WIDTH = 250;
    private final int PADDING = 15;
    /**
     * Reset at the start of each render and recomputed after the widgets are drawn.
     */
    private boolean isHoveringOverTooltipArea = false;

    public BossConfigScreen(Screen parent) {
        super(Component.m_237113_(""));
        this.parent = parent;
    }   

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int centerX = f_96543_ / 2;
        // Widgets are placed in unscrolled coordinates starting at y 20, and scrolling never moves
        // them; only drawing and mouse y are shifted.
        int yPos = 20;

        // add enable button
        this.enabledButton = m_142416_(
                CycleButton.m_168916_(Config.COMMON.enabled.get())
                        .m_168936_(centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20,
                                Component.m_237115_("config.custom_100day_boss.enabled"),
                                (button, value) -> Config.COMMON.enabled.set(value))
        );

        // interval title
        yPos += 40;
        // Each title is 10 pixels tall and its input starts 10 below it, so title and field touch.
        m_142416_(new StringWidget(
                centerX - ELEMENT_WIDTH/2,
                yPos,
                ELEMENT_WIDTH,
                10,
                Component.m_237115_("config.custom_100day_boss.interval_title"),
                this.f_96547_
        ));

        // interval input box
        yPos += 10;
        this.intervalField = new EditBox(
                this.f_96547_,
                centerX - ELEMENT_WIDTH/2, yPos,
                ELEMENT_WIDTH, 20,
                Component.m_237115_("config.custom_100day_boss.interval")
        );
        // Field text is reseeded from config every time m_7856_ runs, so any text not yet saved is
        // replaced.
        this.intervalField.m_94144_(String.valueOf(Config.COMMON.daysInterval.get()));
        this.intervalField.m_257771_(Component.m_237115_("config.custom_100day_boss.interval"));
        this.m_142416_(intervalField);

        // Boss count settings
        yPos += 40;
        m_142416_(new StringWidget(
                centerX - ELEMENT_WIDTH/2,
                yPos,
                ELEMENT_WIDTH,
                10,
                Component.m_237115_("config.custom_100day_boss.count_title"),
                this.f_96547_
        ));

        // Boss count input
        yPos += 10;
        this.bossCountField = new EditBox(
                this.f_96547_,
                centerX - ELEMENT_WIDTH/2, yPos,
                ELEMENT_WIDTH, 20,
                Component.m_237115_("config.custom_100day_boss.count")
        );
        this.bossCountField.m_94144_(String.valueOf(Config.COMMON.bossCount.get()));
        this.bossCountField.m_257771_(Component.m_237115_("config.custom_100day_boss.count"));
        this.m_142416_(bossCountField);

        // entites settings
        yPos += 40;
        m_142416_(new StringWidget(
                centerX - ELEMENT_WIDTH/2,
                yPos,
                ELEMENT_WIDTH,
                10,
                Component.m_237115_("config.custom_100day_boss.entities_title"),
                this.f_96547_
        ));

        // entites input
        yPos += 10;
        this.entitiesField = new EditBox(
                this.f_96547_,
                centerX - ELEMENT_WIDTH/2, yPos,
                ELEMENT_WIDTH, 60, // 更高的输入框用于多个实体
                Component.m_237115_("config.custom_100day_boss.entities")
        );
        this.entitiesField.m_94199_(500);
        // The list is joined with ", ", and saveAndClose splits it back on commas.
        this.entitiesField.m_94144_(String.join(", ", Config.COMMON.bossEntities.get()));
        this.entitiesField.m_257771_(Component.m_237115_("config.custom_100day_boss.entities"));
        this.m_142416_(entitiesField);

        // glowing effect
        yPos += 80;
        // Like the other toggles, this writes Config.COMMON immediately without pressing save;
        // Config.SPEC.save() still runs only in saveAndClose.
        this.glowingEffectButton = m_142416_(
                CycleButton.m_168916_(Config.COMMON.glowingEffect.get())
                        .m_168936_(centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20,
                                Component.m_237115_("config.custom_100day_boss.glowing_effect"),
                                (button, value) -> Config.COMMON.glowingEffect.set(value))
        );

        // Boss血条设置
        yPos += 40;
        this.bossBarButton = m_142416_(
                CycleButton.m_168916_(Config.COMMON.bossBar.get())
                        .m_168936_(centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20,
                                Component.m_237115_("config.custom_100day_boss.boss_bar"),
                                (button, value) -> Config.COMMON.bossBar.set(value))
        );

        // save button
        yPos += 40;
        this.saveButton = m_142416_(
                Button.m_253074_(Component.m_237115_("gui.save"), button -> {
                            saveAndClose();
                        })
                        .m_252987_(centerX - ELEMENT_WIDTH/2, yPos, ELEMENT_WIDTH, 20)
                        .m_253136_()
        );

        // calulate scroll area height
        yPos += 40; // 底部预留空间
        // With these fixed steps the save button sits at y 330, yPos reaches 370 and totalHeight
        // is 410, so scrolling applies only when f_96544_ is below 410.
        totalHeight = yPos + 40;
    }

    /**
     * The interval is parsed before the count; a NumberFormatException from either skips every
     * later step, including the entity list and leaving the screen.
     */
    private void saveAndClose() {
        try {
            // interval days
            int newInterval = Integer.parseInt(intervalField.m_94155_());
            // 确保间隔在合理范围内
            if (newInterval >= Config.COMMON.minInterval && newInterval <= Config.COMMON.maxInterval) {
                Config.COMMON.daysInterval.set(newInterval);
            } else {
                // An out-of-range interval stores 10, but unlike the count branch the field keeps
                // showing the typed text.
                Config.COMMON.daysInterval.set(10); // 恢复默认值
            }

            // Boss number generated
            int newCount = Integer.parseInt(bossCountField.m_94155_());
            if (newCount >= Config.COMMON.minBossCount && newCount <= Config.COMMON.maxBossCount) {
                Config.COMMON.bossCount.set(newCount);
            } else {
                Config.COMMON.bossCount.set(1); // 默认值
                // An out-of-range count stores 1 and also rewrites the field to "1".
                bossCountField.m_94144_("1");
            }

            // 保存BOSS entities
            String entitiesText = entitiesField.m_94155_().trim();
            // Blank text keeps the stored list. Otherwise commas with any surrounding spaces split
            // it: "a , b" gives [a, b], and a trailing comma as in "a," yields just [a] because
            // split drops trailing empty strings.
            if (!entitiesText.isEmpty()) {
                List<String> entities = Arrays.asList(entitiesText.split("\\s*,\\s*"));
                Config.COMMON.bossEntities.set(entities);
            }

            // parent is passed on only after the save call returns without throwing.
            Config.SPEC.save();
            f_96541_.m_91152_(parent);
        } catch (NumberFormatException e) {
            // 输入无效时恢复默认值并保留当前界面
            Config.COMMON.daysInterval.set(10);
            // Both numbers are reset even if only one failed to parse, while any entity edits are
            // not saved and the screen stays open.
            Config.COMMON.bossCount.set(1);
            Config.SPEC.save();
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 渲染背景
        this.m_280273_(guiGraphics);
        // Cleared before drawing so a stale true from the last frame cannot trigger a tooltip.
        this.isHoveringOverTooltipArea = false;

        // 应用滚动偏移
        guiGraphics.m_280168_().m_85836_();
        // Drawing is shifted up by scrollOffset, and mouse y is raised by the same amount. With
        // scrollOffset 50, a mouse at y 100 hits a widget laid out at y 150.
        guiGraphics.m_280168_().m_252880_(0.0F, -scrollOffset, 0.0F);

        // 渲染组件
        super.m_88315_(guiGraphics, mouseX, mouseY + scrollOffset, partialTicks);

        // 恢复变换
        guiGraphics.m_280168_().m_85849_();

        // 渲染滚动条
        if (totalHeight > f_96544_) {
            // The bar is 30% of the height. With height 300 and totalHeight 410, it is 90 tall and
            // maxScroll is 110. At offset 55, scrollbarPos = 55 × 210 / 110 = 105, so y is 115. At
            // offset 110, 10 + 210 is clamped to 210. maxScroll is at least 1 inside this branch,
            // so the division is defined.
            int scrollbarHeight = (int)(f_96544_ * 0.3);
            int maxScroll = totalHeight - f_96544_;
            int scrollbarPos = (int)(scrollOffset * ((float)(f_96544_ - scrollbarHeight) / maxScroll));
            int scrollbarY = Math.max(10, Math.min(f_96544_ - scrollbarHeight, 10 + scrollbarPos));

            guiGraphics.m_280509_(
                    f_96543_ - SCROLLBAR_WIDTH, scrollbarY,
                    f_96543_, scrollbarY + scrollbarHeight,
                    0xFFAAAAAA
            );
        }

        // 手动检查输入框悬停状态（考虑滚动偏移）
        double effectiveMouseY = mouseY + scrollOffset;
        // This runs after the transform is restored, so tooltips are drawn at the raw mouse
        // position while hit tests use the shifted y.
        isHoveringOverTooltipArea =
                intervalField.m_5953_(mouseX, effectiveMouseY) ||
                        bossCountField.m_5953_(mouseX, effectiveMouseY) ||
                        entitiesField.m_5953_(mouseX, effectiveMouseY) ||
                        (saveButton != null && saveButton.m_5953_(mouseX, effectiveMouseY));

        // 手动检查悬停状态并渲染tooltip
        if (isHoveringOverTooltipArea) {
            renderTooltips(guiGraphics, mouseX, mouseY);
        }
    }

    private void renderTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Fields are checked in a fixed order and at most one tooltip is drawn; the interval and
        // count tooltips show min, max and the stored value, not the field text.
        double effectiveMouseY = mouseY + scrollOffset;

        if (intervalField.m_5953_(mouseX, effectiveMouseY)) {
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237110_("config.custom_100day_boss.interval.tooltip", Config.COMMON.minInterval, Config.COMMON.maxInterval, Config.COMMON.daysInterval.get()),
                    mouseX, mouseY
            );
        } else if (bossCountField.m_5953_(mouseX, effectiveMouseY)) {
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237110_("config.custom_100day_boss.count.tooltip", Config.COMMON.minBossCount, Config.COMMON.maxBossCount, Config.COMMON.bossCount.get()),
                    mouseX, mouseY
            );
        } else if (entitiesField.m_5953_(mouseX, effectiveMouseY)) {
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237115_("config.custom_100day_boss.entities.tooltip"),
                    mouseX, mouseY
            );
        } else if (saveButton != null && saveButton.m_5953_(mouseX, effectiveMouseY)) {
            guiGraphics.m_280557_(
                    this.f_96547_,
                    Component.m_237115_("config.custom_100day_boss.save.tooltip"),
                    mouseX, mouseY
            );
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (totalHeight > f_96544_) {
            // A delta of 1.0 gives -20 and 0.5 gives -10; the result is clamped so the offset
            // never goes below 0 or past totalHeight - f_96544_.
            int scrollAmount = (int)(delta * -20);
            scrollOffset = Math.max(0, Math.min(totalHeight - f_96544_, scrollOffset + scrollAmount));
            return true;
        }
        // When the content fits, scrolling is left to the parent class and scrollOffset stays as
        // it is.
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Clicks get the same scrollOffset shift as hover tests, so they hit widgets laid out in
     * unscrolled coordinates.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // 考虑滚动偏移
        return super.m_6375_(mouseX, mouseY + scrollOffset, button);
    }
}
