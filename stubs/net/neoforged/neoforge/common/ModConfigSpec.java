// Stand-in of NeoForge's ModConfigSpec: defines, writes, reads and validates a TOML config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A fixed list of typed config values that is loaded from a TOML file. Loading writes a missing
 * file with defaults, corrects invalid or missing entries to their defaults and saves them back.
 */
public final class ModConfigSpec {

    private static final Logger LOGGER = LoggerFactory.getLogger(ModConfigSpec.class);

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /** The values of this spec, in the order they were defined. */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /**
     * Reads the config file, creating it with default values first if it does not exist.
     * Invalid and missing entries are reset to their defaults, logged, and written back.
     */
    public synchronized void load(Path file) {
        try {
            if (!Files.exists(file)) {
                save(file, defaultConfig(), List.of());
            }
            CommentedConfig read = read(file);
            Set<String> known = new LinkedHashSet<>();
            List<Object> resolved = new ArrayList<>();
            boolean changed = false;
            for (ConfigValue<?> value : values) {
                known.add(value.path);
                // The whole path is one literal key in this stub, unlike NeoForge, which splits a
                // dotted path into nested sections.
                List<String> key = List.of(value.path);
                Object raw = read.contains(key) ? read.get(key) : null;
                Object accepted;
                if (raw == null) {
                    accepted = value.defaultValue;
                    changed = true;
                    LOGGER.warn("Missing key {} was added with its default, {}.", value.path,
                            value.defaultValue);
                } else if (value.isValid(raw)) {
                    accepted = raw;
                } else {
                    accepted = value.defaultValue;
                    changed = true;
                    LOGGER.warn("Incorrect key {} was corrected from {} to its default, {}.",
                            value.path, raw, value.defaultValue);
                }
                resolved.add(value.normalize(accepted));
            }
            if (changed) {
                List<CommentedConfig.Entry> extras = new ArrayList<>();
                for (CommentedConfig.Entry entry : read.entrySet()) {
                    if (!known.contains(entry.getKey())) {
                        extras.add(entry);
                    }
                }
                save(file, configOf(resolved), extras);
            }
            for (int i = 0; i < values.size(); i++) {
                values.get(i).current = resolved.get(i);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not load config file " + file, e);
        } catch (ParsingException e) {
            throw new IllegalStateException("Could not parse config file " + file, e);
        }
    }

    private CommentedConfig defaultConfig() {
        List<Object> defaults = new ArrayList<>();
        for (ConfigValue<?> value : values) {
            defaults.add(value.defaultValue);
        }
        return configOf(defaults);
    }

    /** Builds an ordered, commented TOML config holding the given value for each spec entry. */
    private CommentedConfig configOf(List<Object> contents) {
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        for (int i = 0; i < values.size(); i++) {
            ConfigValue<?> value = values.get(i);
            List<String> key = List.of(value.path);
            config.set(key, contents.get(i));
            String comment = value.fileComment();
            if (comment != null) {
                config.setComment(key, comment);
            }
        }
        return config;
    }

    private static CommentedConfig read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new TomlParser().parse(reader);
        }
    }

    /** Writes the config, plus entries unknown to the spec, through a temporary file. */
    private static void save(Path file, CommentedConfig config, List<CommentedConfig.Entry> extras)
            throws IOException {
        for (CommentedConfig.Entry extra : extras) {
            List<String> key = List.of(extra.getKey());
            config.set(key, extra.getRawValue());
            if (extra.getComment() != null) {
                config.setComment(key, extra.getComment());
            }
        }
        Path absolute = file.toAbsolutePath();
        Path dir = absolute.getParent();
        if (dir != null) {
            Files.createDirectories(dir);
        }
        Path temp = Files.createTempFile(dir, absolute.getFileName().toString(), ".tmp");
        try {
            try (Writer writer = Files.newBufferedWriter(temp, StandardCharsets.UTF_8)) {
                new TomlWriter().write(config, writer);
            }
            try {
                Files.move(temp, absolute, StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(temp, absolute, StandardCopyOption.REPLACE_EXISTING);
            }
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    /** Collects value definitions; {@link #comment} applies to the next define call. */
    public static final class Builder {

        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Set<String> paths = new LinkedHashSet<>();
        private String pendingComment;

        /** Sets the comment written above the next defined value. */
        public Builder comment(String comment) {
            this.pendingComment = comment;
            return this;
        }

        /**
         * Defines a list value that may be empty; every element must pass the validator.
         * The element supplier gives the value a config screen uses for a new element.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path,
                List<? extends T> defaultValue, Supplier<T> newElementSupplier,
                Predicate<Object> elementValidator) {
            Objects.requireNonNull(newElementSupplier, "newElementSupplier");
            Objects.requireNonNull(elementValidator, "elementValidator");
            List<? extends T> copy = List.copyOf(defaultValue);
            for (Object element : copy) {
                if (!elementValidator.test(element)) {
                    throw new IllegalArgumentException(
                            "Default of " + path + " has an invalid element: " + element);
                }
            }
            return add(new ListValue<>(path, takeComment(), copy, elementValidator));
        }

        /** Defines an int value that must lie within [min, max]. */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            if (min > max) {
                throw new IllegalArgumentException("Range of " + path + " is empty: " + min
                        + " ~ " + max);
            }
            if (defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("Default of " + path + " is out of range: "
                        + defaultValue);
            }
            return add(new IntValue(path, takeComment(), defaultValue, min, max));
        }

        /** Creates the spec from every value defined so far. */
        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private String takeComment() {
            String comment = pendingComment;
            pendingComment = null;
            return comment;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            String path = Objects.requireNonNull(value.getPath(), "path");
            if (path.isEmpty()) {
                throw new IllegalArgumentException("Config path must not be empty");
            }
            if (!paths.add(path)) {
                throw new IllegalArgumentException("Config path defined twice: " + path);
            }
            values.add(value);
            return value;
        }
    }

    /** One typed entry of the config; its value is available once the spec is loaded. */
    public static class ConfigValue<T> {

        private final String path;
        private final String comment;
        private final T defaultValue;
        private volatile Object current;

        ConfigValue(String path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        /** The value read from the config file. */
        @SuppressWarnings("unchecked")
        public T get() {
            Object value = current;
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            return (T) value;
        }

        /** The key of this value in the TOML file. */
        public String getPath() {
            return path;
        }

        /** The comment given when defining this value, or null. */
        public String getComment() {
            return comment;
        }

        /** The value used when the file lacks this entry or holds an invalid one. */
        public T getDefault() {
            return defaultValue;
        }

        /** Whether a value parsed from the file is acceptable. */
        boolean isValid(Object raw) {
            return raw != null;
        }

        /** Converts an accepted value to the form returned by {@link #get()}. */
        Object normalize(Object accepted) {
            return accepted;
        }

        /** Extra comment lines describing the allowed values, or null. */
        String constraintComment() {
            return null;
        }

        /** The comment as written to the file: each line starts with a space after '#'. */
        String fileComment() {
            List<String> lines = new ArrayList<>();
            if (comment != null && !comment.isEmpty()) {
                Collections.addAll(lines, comment.split("\\R", -1));
            }
            if (constraintComment() != null) {
                lines.add(constraintComment());
            }
            if (lines.isEmpty()) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (String line : lines) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(' ').append(line);
            }
            return sb.toString();
        }
    }

    /** An int entry limited to an inclusive range. */
    public static final class IntValue extends ConfigValue<Integer> {

        private final int min;
        private final int max;

        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean isValid(Object raw) {
            if (!(raw instanceof Integer || raw instanceof Long)) {
                return false;
            }
            long value = ((Number) raw).longValue();
            return value >= min && value <= max;
        }

        @Override
        Object normalize(Object accepted) {
            return ((Number) accepted).intValue();
        }

        @Override
        String constraintComment() {
            return "Range: " + min + " ~ " + max;
        }
    }

    /** A list entry whose elements must each pass a validator. */
    private static final class ListValue<T> extends ConfigValue<List<? extends T>> {

        private final Predicate<Object> elementValidator;

        ListValue(String path, String comment, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            super(path, comment, defaultValue);
            this.elementValidator = elementValidator;
        }

        @Override
        boolean isValid(Object raw) {
            if (!(raw instanceof List<?> list)) {
                return false;
            }
            for (Object element : list) {
                if (element == null || !elementValidator.test(element)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        Object normalize(Object accepted) {
            return List.copyOf((List<?>) accepted);
        }
    }
}
