/*
 * Opens the mod's config screen through the factory it registers with the mod loading context,
 * then types into its edit boxes, clicks its buttons and renders it. Each test checks what lands
 * in the config, in the saved file and which screen the client shows. open runs before each test
 * with the parent shown first, so a save that closes the screen shows up as the parent coming
 * back. fields lists the edit boxes in widget order: interval, count, then entities.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest extends GameTest {
    /**
     * 427 by 240 is the size every screen here is opened at, so all widget positions are in those
     * units.
     */
    private final Minecraft minecraft = new Minecraft(427, 240);
    private final Screen parent = new Screen(Component.m_237113_("Mods")) { };
    private Screen screen;
    private List<EditBox> fields;

    @BeforeEach
    void open() {
        minecraft.m_91152_(parent);
        screen = ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .screenFunction().apply(minecraft, parent);
        show();
    }

    private void show() {
        minecraft.m_91152_(screen);
        // Rebuilt on each show, because init clears the widget list and adds new widgets, leaving
        // earlier EditBox references detached.
        fields = screen.widgets.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    // Scrolled to the bottom, the 410 high content is drawn 410 - 240 higher.
    private void clickScrolledDown(Class<?> kind, int index) {
        // A large negative delta is meant to scroll all the way down. The click then subtracts 410
        // - 240 = 170 from the widget's y, the offset of fully scrolled content.
        screen.m_6050_(0, 0, -20);
        AbstractWidget widget = screen.widgets.stream().filter(kind::isInstance).toList().get(index);
        screen.m_6375_(widget.x + 1, widget.y + 1 - (410 - 240), 0);
    }

    private void typeAndSave(String interval, String count) {
        // Index 0 is the interval field and 1 the count field, and the first Button is save.
        fields.get(0).m_94144_(interval);
        fields.get(1).m_94144_(count);
        clickScrolledDown(Button.class, 0);
    }

    @Test
    void savesWhatWasTypedAndGoesBack() throws Exception {
        fields.get(2).m_94144_("minecraft:zombie, minecraft:husk");
        // The second CycleButton is expected to hold the glowing setting. One click steps it from
        // true to false.
        clickScrolledDown(CycleButton.class, 1);
        typeAndSave("20", "3");

        assertEquals(List.of(20, 3), List.of(Config.COMMON.daysInterval.get(), Config.COMMON.bossCount.get()));
        assertEquals(List.of("minecraft:zombie", "minecraft:husk"), Config.COMMON.bossEntities.get());
        assertEquals(false, Config.COMMON.glowingEffect.get());
        String file = Files.readString(CONFIG_FILE);
        assertTrue(file.contains("days_interval = 20") && file.contains("glowing_effect = false"));
        assertSame(parent, minecraft.screen);
    }

    @Test
    void putsBackDefaultsForBadNumbers() {
        // Out-of-range numbers fall back to the defaults 10 and 1, and the save still returns to
        // the parent.
        typeAndSave("200", "50");
        assertEquals(List.of(10, 1), List.of(Config.COMMON.daysInterval.get(), Config.COMMON.bossCount.get()));
        assertSame(parent, minecraft.screen);

        show();
        // A count that is no number keeps the old values and leaves the screen open.
        typeAndSave("20", "many");
        assertEquals(List.of(10, 1), List.of(Config.COMMON.daysInterval.get(), Config.COMMON.bossCount.get()));
        assertSame(screen, minecraft.screen);
    }

    @Test
    void hoveringTheIntervalFieldShowsItsRange() {
        GuiGraphics graphics = new GuiGraphics();
        // Rendering with the mouse one pixel inside the interval field makes the screen hand its
        // tooltip to graphics.lastTooltip.
        screen.m_88315_(graphics, fields.get(0).x + 1, fields.get(0).y + 1, 0);
        assertEquals("Days between boss spawns, from 5 to 100 (now 10)", graphics.lastTooltip.getString());
    }
}
