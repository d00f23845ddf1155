// NeoForge stand-in.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import org.apache.commons.lang3.tuple.Pair;

/** A TOML config: each value's default, comment and check, and the values in force. */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;
    private Path file;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        fill(TomlFormat.newConfig());
    }

    /** Takes each valid value from the read config, the default for the others. */
    private void fill(CommentedConfig read) {
        config = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            Object found = read.get(value.path);
            config.set(value.path, found != null && value.validator.test(found) ? found : value.defaultSupplier.get());
            config.setComment(value.path, value.comment);
        }
    }

    /** Reads the file, or writes it with the defaults and comments when absent. */
    public void load(Path file) throws IOException {
        this.file = file;
        boolean exists = Files.exists(file);
        fill(exists ? TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR) : TomlFormat.newConfig());
        if (!exists) {
            Files.createDirectories(file.getParent());
            save();
        }
    }

    public void save() { TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE); }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /**
         * A dotted name is not split into levels here, unlike NeoForge, whose builder splits a
         * path on its dots.
         */
        public Builder push(String path) {
            currentPath.add(path);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Popping an empty path throws IndexOutOfBoundsException here; NeoForge's builder throws
         * IllegalArgumentException.
         */
        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            ModConfigSpec spec = new ModConfigSpec(values);
            values.forEach(value -> value.spec = spec);
            return Pair.of(holder, spec);
        }

        private <V extends ConfigValue<T>, T> V define(V value, String name, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            value.path.addAll(currentPath);
            value.path.add(name);
            value.defaultSupplier = defaultSupplier;
            value.validator = validator;
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(), path, () -> defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(), path, () -> defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        /**
         * newElementSupplier is ignored in this stub.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, Supplier<List<? extends T>> defaultSupplier,
                Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return define(new ConfigValue<>(), path, defaultSupplier, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path = new ArrayList<>();
        Supplier<T> defaultSupplier;
        Predicate<Object> validator;
        String comment;
        ModConfigSpec spec;

        /**
         * Before load this gives the default, since the constructor fills in defaults, unlike
         * NeoForge, which throws IllegalStateException while the config is not loaded.
         */
        @Override
        public T get() { return spec.config.get(path); }
        public void set(T value) { spec.config.set(path, value); }
    }

    public static class IntValue extends ConfigValue<Integer> {}

    public static class DoubleValue extends ConfigValue<Double> {
        @Override
        public Double get() { return spec.config.<Number>get(path).doubleValue(); }
    }
}
