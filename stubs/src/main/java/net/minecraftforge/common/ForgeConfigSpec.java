// Stand-in for Forge's ForgeConfigSpec (not on any registry here): typed values with defaults, kept in a night-config TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private CommentedFileConfig config;
    private String saved;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
        values.forEach(value -> value.spec = this);
    }

    public synchronized void save() {
        config.save();
        saved = read();
    }

    // Host side: re-reads the changed file, unless it holds what was last saved or read; whether it did.
    public synchronized boolean reload() {
        String text = read();
        if (text.equals(saved)) return false;
        config.load();
        saved = text;
        return true;
    }

    private String read() {
        try {
            return Files.readString(config.getNioPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Host side: takes the opened file and puts back the default of each value that is missing, of the wrong type or out of range.
    public void correct(CommentedFileConfig config) {
        // Nothing is returned here, while Forge's correct gives the number of values it put right.
        this.config = config;
        for (ConfigValue<?> value : values) {
            if (!value.isValid(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
            }
        }
        comments.forEach(config::setComment);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        /**
         * The key is dropped and the builder returned; Forge keeps it on the next value, for its
         * config screen.
         */
        public Builder translation(String key) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            takeComment(path);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(name, defaultValue));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(name, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(name, defaultValue, min, max));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T object = consumer.apply(this);
            return Pair.of(object, new ForgeConfigSpec(values, comments));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.path.addAll(0, path);
            takeComment(value.path);
            values.add(value);
            return value;
        }

        private void takeComment(List<String> at) {
            if (comment != null && !comment.isEmpty()) comments.put(List.copyOf(at), comment);
            comment = null;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path = new ArrayList<>();
        final T defaultValue;
        ForgeConfigSpec spec;

        ConfigValue(String name, T defaultValue) {
            path.add(name);
            this.defaultValue = defaultValue;
        }

        public T get() {
            // Until correct has handed in a file, config is null and this throws a
            // NullPointerException; Forge throws an IllegalStateException saying the config is not
            // loaded yet.
            return spec.config.getOrElse(path, defaultValue);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }

        boolean isValid(Object value) {
            return value instanceof List ? defaultValue instanceof List : defaultValue.getClass().isInstance(value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue) {
            super(name, defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String name, int defaultValue, int min, int max) {
            super(name, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean isValid(Object value) {
            return super.isValid(value) && (Integer) value >= min && (Integer) value <= max;
        }
    }
}
