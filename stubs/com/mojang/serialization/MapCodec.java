// Replacement of DataFixerUpper's MapCodec: one named field of a record, read from and written to a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

/** One named field of a record: its name, its value codec and, if optional, its default. */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;
    private final boolean optional;
    private final A defaultValue;

    MapCodec(String name, Codec<A> codec, boolean optional, A defaultValue) {
        this.name = name;
        this.codec = codec;
        this.optional = optional;
        this.defaultValue = defaultValue;
    }

    /** Binds this field to the record type {@code O} through {@code getter}. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public String name() {
        return name;
    }

    /** Writes {@code value} under this field's name; a null optional value is left out. */
    public void encodeInto(A value, Map<String, Object> out) {
        if (value == null) {
            if (optional) {
                return;
            }
            throw new IllegalStateException("No value for required field " + name);
        }
        // An optional value equal to its default is still written here; DataFixerUpper leaves it
        // out.
        out.put(name, codec.encode(value));
    }

    /** Reads this field from {@code map}: the default when an optional field is absent, an error when a required one is. */
    public A decodeFrom(Map<?, ?> map) {
        Object tree = map.get(name);
        if (tree == null) {
            if (optional) {
                return defaultValue;
            }
            throw new IllegalStateException("No key " + name + " in MapLike[" + map + "]");
        }
        try {
            return codec.decode(tree);
        } catch (IllegalStateException e) {
            throw new IllegalStateException("Field " + name + ": " + e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return (optional ? "OptionalField[" : "Field[") + name + ": " + codec + "]";
    }
}
