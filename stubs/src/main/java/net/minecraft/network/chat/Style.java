// Stand-in for Minecraft's Style (not on any registry here): the click and hover events of a text.
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = new Style(null, null);
    final ClickEvent clickEvent;
    final HoverEvent hoverEvent;

    private Style(ClickEvent clickEvent, HoverEvent hoverEvent) {
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    public Style m_131142_(ClickEvent clickEvent) {
        return new Style(clickEvent, hoverEvent);
    }

    public Style m_131144_(HoverEvent hoverEvent) {
        return new Style(clickEvent, hoverEvent);
    }
}
