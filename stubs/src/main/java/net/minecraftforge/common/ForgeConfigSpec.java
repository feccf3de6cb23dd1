// Stand-in for Forge's ForgeConfigSpec: values defined in TOML tables, loaded with night-config.
// A missing file is written with defaults and comments; a value out of range or of the wrong
// kind is reset to its default and the file rewritten. get() throws before the load.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    static {
        Config.setInsertionOrderPreserved(true); // keys are written in define order
    }

    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load(Path file) {
        try {
            CommentedConfig cfg;
            boolean write = !Files.exists(file);
            if (write) {
                cfg = TomlFormat.newConfig();
            } else {
                try (Reader r = Files.newBufferedReader(file)) {
                    cfg = TomlFormat.instance().createParser().parse(r);
                }
            }
            // Keys in the file that no value defines are left in place here, while Forge's
            // correction removes them.
            for (ConfigValue<?> v : values) {
                Object raw = cfg.get(v.path);
                Object read = raw == null ? null : v.reader.apply(raw);
                if (read == null) {
                    read = v.defaultValue;
                    cfg.set(v.path, read);
                    write = true;
                }
                v.value = read;
                cfg.setComment(v.path, v.comment);
            }
            if (write) {
                Files.createDirectories(file.getParent());
                try (Writer w = Files.newBufferedWriter(file)) {
                    TomlFormat.instance().createWriter().write(cfg, w);
                }
            }
            loaded = true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V v) {
            v.comment = comment;
            comment = null;
            values.add(v);
            return v;
        }

        private List<String> path(String key) {
            List<String> p = new ArrayList<>(section);
            p.add(key);
            return p;
        }

        public IntValue defineInRange(String key, int def, int min, int max) {
            return add(new IntValue(path(key), def, o -> o instanceof Integer i && i >= min && i <= max ? i : null));
        }

        public DoubleValue defineInRange(String key, double def, double min, double max) {
            return add(new DoubleValue(path(key), def,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public BooleanValue define(String key, boolean def) {
            return add(new BooleanValue(path(key), def));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<T> define(String key, T def) {
            return add(new ConfigValue<>(path(key), def, o -> def.getClass().isInstance(o) ? (T) o : null));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String key, List<? extends T> def,
                                                              Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(key), def,
                    o -> o instanceof List<?> l && l.stream().allMatch(elementValidator) ? (List<? extends T>) l : null));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final Function<Object, T> reader;
        String comment;
        ForgeConfigSpec spec;
        Object value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.reader = reader;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return (T) value;
        }

        /**
         * This only changes the value in memory, while Forge's set also writes it into the backing
         * config, so a later load here reads the file value again.
         */
        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, Function<Object, Integer> reader) {
            super(path, def, reader);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, Function<Object, Double> reader) {
            super(path, def, reader);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) {
            super(path, def, o -> o instanceof Boolean b ? b : null);
        }
    }
}
