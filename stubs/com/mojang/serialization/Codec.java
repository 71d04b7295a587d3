// Replacement of DataFixerUpper's Codec: encodes values to a plain tree and decodes them back.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Converts a value to a plain tree ({@code LinkedHashMap<String, Object>}, {@code String},
 * {@code Number}, {@code Boolean}) and back. Decoding accepts any {@code Number} for numeric
 * codecs, since JSON round trips turn numbers into {@code Double}. Failures throw
 * {@link IllegalStateException}.
 */
public interface Codec<A> {

    /** Turns {@code value} into a plain tree. */
    Object encode(A value);

    /** Reads a value back from a plain tree; throws {@link IllegalStateException} when it does not fit. */
    A decode(Object tree);

    Codec<String> STRING = new Codec<>() {
        @Override
        public Object encode(String value) {
            return value;
        }

        @Override
        public String decode(Object tree) {
            if (tree instanceof String s) {
                return s;
            }
            throw new IllegalStateException("Not a string: " + tree);
        }

        @Override
        public String toString() {
            return "String";
        }
    };

    Codec<Integer> INT = new Codec<>() {
        @Override
        public Object encode(Integer value) {
            return value;
        }

        @Override
        public Integer decode(Object tree) {
            if (tree instanceof Number n) {
                return n.intValue();
            }
            throw new IllegalStateException("Not a number: " + tree);
        }

        @Override
        public String toString() {
            return "Int";
        }
    };

    Codec<Float> FLOAT = new Codec<>() {
        @Override
        public Object encode(Float value) {
            return value;
        }

        @Override
        public Float decode(Object tree) {
            if (tree instanceof Number n) {
                return n.floatValue();
            }
            throw new IllegalStateException("Not a number: " + tree);
        }

        @Override
        public String toString() {
            return "Float";
        }
    };

    /**
     * A map of any size. Keys must encode to strings; the tree is a {@code LinkedHashMap}, and
     * decoding fills a new, mutable {@code LinkedHashMap}.
     */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            @Override
            public Object encode(Map<K, V> value) {
                Map<String, Object> tree = new LinkedHashMap<>();
                for (Map.Entry<K, V> entry : value.entrySet()) {
                    Object key = keyCodec.encode(entry.getKey());
                    if (!(key instanceof String s)) {
                        throw new IllegalStateException("Map key does not encode to a string: " + entry.getKey());
                    }
                    tree.put(s, valueCodec.encode(entry.getValue()));
                }
                return tree;
            }

            @Override
            public Map<K, V> decode(Object tree) {
                if (!(tree instanceof Map<?, ?> map)) {
                    throw new IllegalStateException("Not a map: " + tree);
                }
                Map<K, V> result = new LinkedHashMap<>();
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    result.put(keyCodec.decode(entry.getKey()), valueCodec.decode(entry.getValue()));
                }
                return result;
            }

            @Override
            public String toString() {
                return "UnboundedMap[" + keyCodec + " -> " + valueCodec + "]";
            }
        };
    }

    /** A required field named {@code name} holding a value of this codec. */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this, false, null);
    }

    /** A field that takes {@code defaultValue} when absent; a present but invalid value still fails. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(name, this, true, defaultValue);
    }
}
