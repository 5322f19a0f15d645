// Stand-in for Minecraft's MutableComponent (not on any registry here): a literal or translated text with a style.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private Style style = Style.f_131099_;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    // The literal text, or the key's text formatted with the arguments (a component by its own text).
    @Override
    public String getString() {
        if (args == null) return text;
        Object[] values = args.clone();
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Component component) values[i] = component.getString();
        }
        return String.format(Language.getOrDefault(text), values);
    }

    @Override
    public String clickCommand() {
        if (style.clickEvent != null) return style.clickEvent.value;
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof Component component && component.clickCommand() != null) return component.clickCommand();
        }
        return null;
    }
}
