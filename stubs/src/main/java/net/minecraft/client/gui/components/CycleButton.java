// Stand-in for Minecraft's CycleButton (not on any registry here): a button that steps through its values when clicked.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component message, List<T> values, T value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, message);
        this.values = values;
        this.value = value;
        this.onValueChange = onValueChange;
    }

    public static Builder<Boolean> m_168916_(boolean initialValue) {
        return new Builder<>(List.of(true, false), initialValue);
    }

    @Override
    public void onClick() {
        // Always steps forward, whereas Minecraft's CycleButton steps backward when Shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final List<T> values;
        private final T initialValue;

        private Builder(List<T> values, T initialValue) {
            this.values = values;
            this.initialValue = initialValue;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component message, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, message, values, initialValue, onValueChange);
        }
    }
}
