// Stand-in for Minecraft's Component (not on any registry here): a chat text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    String getString();

    // Host side: the command that clicking this text, or a text in it, runs; null if none.
    String clickCommand();
}
