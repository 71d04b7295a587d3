// Stand-in of Minecraft's FriendlyByteBuf: a Netty buffer wrapper with ints, floats, VarInts, VarLongs and UTF-8 strings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/** Reads and writes packet fields on a wrapped Netty {@link ByteBuf}. */
public class FriendlyByteBuf {

    /**
     * Unlike Minecraft's class, this does not extend ByteBuf, so Netty calls go through unwrap.
     */
    private final ByteBuf source;

    /** Wraps the given buffer; reads and writes go straight to it. */
    public FriendlyByteBuf(ByteBuf source) {
        if (source == null) {
            throw new NullPointerException("source");
        }
        this.source = source;
    }

    /** The wrapped Netty buffer. */
    public ByteBuf unwrap() {
        return source;
    }

    /** Number of bytes left to read. */
    public int readableBytes() {
        return source.readableBytes();
    }

    /** Writes a 4-byte big-endian int. */
    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    /** Reads a 4-byte big-endian int. */
    public int readInt() {
        return source.readInt();
    }

    /** Writes a 4-byte IEEE 754 float. */
    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    /** Reads a 4-byte IEEE 754 float. */
    public float readFloat() {
        return source.readFloat();
    }

    /** Writes an int as 1 to 5 groups of 7 bits, low group first; the high bit marks that more follow. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /** Reads an int written by {@link #writeVarInt}; more than 5 bytes is an error. */
    public int readVarInt() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            byte b = source.readByte();
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** Writes a long as 1 to 10 groups of 7 bits, low group first; the high bit marks that more follow. */
    public FriendlyByteBuf writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            source.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte((int) value);
        return this;
    }

    /** Reads a long written by {@link #writeVarLong}; more than 10 bytes is an error. */
    public long readVarLong() {
        long value = 0;
        for (int i = 0; i < 10; i++) {
            byte b = source.readByte();
            value |= (long) (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarLong too big");
    }

    /** Writes the UTF-8 byte length as a VarInt, then the bytes. */
    public FriendlyByteBuf writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** Reads a string written by {@link #writeUtf}; a length that is negative or past the readable bytes is an error. */
    public String readUtf() {
        // Minecraft also caps strings at 32767 characters; here only the readable bytes bound the
        // length.
        int length = readVarInt();
        if (length < 0) {
            throw new IllegalStateException("String length is negative: " + length);
        }
        if (length > source.readableBytes()) {
            throw new IllegalStateException("String length " + length + " exceeds readable bytes " + source.readableBytes());
        }
        String value = source.toString(source.readerIndex(), length, StandardCharsets.UTF_8);
        source.skipBytes(length);
        return value;
    }
}
