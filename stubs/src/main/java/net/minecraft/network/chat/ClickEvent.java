// Stand-in for Minecraft's ClickEvent (not on any registry here): the command that clicking a text runs.
package net.minecraft.network.chat;

public class ClickEvent {
    final String value;

    public ClickEvent(Action action, String value) {
        this.value = value;
    }

    public enum Action {
        RUN_COMMAND
    }
}
