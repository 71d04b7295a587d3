// Stand-in of FML's ModConfig: ties a config spec to a mod, a config type and a file name.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;
import java.util.Objects;
import net.neoforged.neoforge.common.ModConfigSpec;

/** A mod's config of one type, stored as "modId-type.toml" in the config directory. */
public final class ModConfig {

    /** Where a config applies; the lower-case name is the file name suffix. */
    public enum Type {
        COMMON, CLIENT, SERVER;

        /** The lower-case name, e.g. "common". */
        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.type = Objects.requireNonNull(type, "type");
        this.spec = Objects.requireNonNull(spec, "spec");
        this.modId = Objects.requireNonNull(modId, "modId");
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    /** The file name, e.g. "perkup-common.toml". */
    public String getFileName() {
        return modId + "-" + type.extension() + ".toml";
    }

    /** Loads the spec from this config's file inside the given directory. */
    public void load(Path configDir) {
        spec.load(configDir.resolve(getFileName()));
    }
}
