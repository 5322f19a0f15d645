// Stand-in for Minecraft's HoverEvent (not on any registry here): what hovering a text would show.
package net.minecraft.network.chat;

public class HoverEvent {
    final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.value = value;
    }

    public static class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>();
    }
}
