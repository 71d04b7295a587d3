// Stand-in of Minecraft's MutableComponent: a Component whose style can be set.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A literal or translatable text with a style. */
public class MutableComponent implements Component {

    /** Language files already read, by namespace; an empty map when the namespace has none. */
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();

    private final String literal;
    private final String key;
    private Style style = Style.EMPTY;

    /** Exactly one of literal and key is non-null. */
    MutableComponent(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    /** Sets the style of this text and returns this text. */
    public MutableComponent withStyle(Style style) {
        // This replaces the style; Minecraft merges the given style over the current one.
        this.style = style == null ? Style.EMPTY : style;
        return this;
    }

    @Override
    public String getString() {
        return literal != null ? literal : translate(key);
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String toString() {
        return getString();
    }

    /**
     * Looks the key up in the English file of each dot-separated part of the key taken as a
     * namespace, the second part first ("screen.perkup.title" tries perkup first); the key itself
     * if no file has it.
     */
    private static String translate(String key) {
        // Minecraft finds keys in one merged language table, whatever their namespace; here a key
        // part must name the file.
        String[] parts = key.split("\\.");
        for (int i = 1; i <= parts.length; i++) {
            String namespace = parts[i % parts.length];
            if (namespace.isEmpty()) {
                continue;
            }
            String value = LANGUAGES.computeIfAbsent(namespace, MutableComponent::load).get(key);
            if (value != null) {
                return value;
            }
        }
        return key;
    }

    /** Reads /assets/<namespace>/lang/en_us.json from the classpath; an empty map if there is none. */
    private static Map<String, String> load(String namespace) {
        Map<String, String> entries = new HashMap<>();
        if (!namespace.matches("[a-z0-9_.-]+")) {
            return entries;
        }
        String resource = "/assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = MutableComponent.class.getResourceAsStream(resource)) {
            if (in == null) {
                return entries;
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    entries.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            return entries;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + resource, e);
        }
    }
}
