// Stand-in of Minecraft's ByteBufCodecs: stream codecs for basic field types.
package net.minecraft.network.codec;

import java.util.Map;
import java.util.function.IntFunction;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Codecs for floats, ints, VarLongs, strings and maps. They work on {@link FriendlyByteBuf}, so
 * they fit any codec over a subclass such as RegistryFriendlyByteBuf.
 */
public final class ByteBufCodecs {

    /**
     * Minecraft types these codecs over ByteBuf; here they need a FriendlyByteBuf.
     */
    private ByteBufCodecs() {
    }

    /** A 4-byte IEEE 754 float. */
    public static final StreamCodec<FriendlyByteBuf, Float> FLOAT = new StreamCodec<>() {
        @Override
        public Float decode(FriendlyByteBuf buffer) {
            return buffer.readFloat();
        }

        @Override
        public void encode(FriendlyByteBuf buffer, Float value) {
            buffer.writeFloat(value);
        }
    };

    /** A 4-byte big-endian int. */
    public static final StreamCodec<FriendlyByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public Integer decode(FriendlyByteBuf buffer) {
            return buffer.readInt();
        }

        @Override
        public void encode(FriendlyByteBuf buffer, Integer value) {
            buffer.writeInt(value);
        }
    };

    /** A long in 1 to 10 bytes of 7-bit groups. */
    public static final StreamCodec<FriendlyByteBuf, Long> VAR_LONG = new StreamCodec<>() {
        @Override
        public Long decode(FriendlyByteBuf buffer) {
            return buffer.readVarLong();
        }

        @Override
        public void encode(FriendlyByteBuf buffer, Long value) {
            buffer.writeVarLong(value);
        }
    };

    /** A VarInt byte length followed by the UTF-8 bytes. */
    public static final StreamCodec<FriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(FriendlyByteBuf buffer) {
            // Minecraft's STRING_UTF8 caps strings at 32767 characters; this one has no cap beyond
            // the buffer.
            return buffer.readUtf();
        }

        @Override
        public void encode(FriendlyByteBuf buffer, String value) {
            buffer.writeUtf(value);
        }
    };

    /** A VarInt entry count, then each key followed by its value; decoding fills a map from {@code factory}. */
    public static <B extends FriendlyByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(
            IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
        return new StreamCodec<>() {
            @Override
            public M decode(B buffer) {
                int count = buffer.readVarInt();
                if (count < 0) {
                    throw new IllegalStateException("Map size is negative: " + count);
                }
                M map = factory.apply(Math.min(count, 65536));
                for (int i = 0; i < count; i++) {
                    K key = keyCodec.decode(buffer);
                    V value = valueCodec.decode(buffer);
                    map.put(key, value);
                }
                return map;
            }

            @Override
            public void encode(B buffer, M map) {
                buffer.writeVarInt(map.size());
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    keyCodec.encode(buffer, entry.getKey());
                    valueCodec.encode(buffer, entry.getValue());
                }
            }
        };
    }
}
