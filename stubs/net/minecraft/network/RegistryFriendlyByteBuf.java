// Stand-in of Minecraft's RegistryFriendlyByteBuf: the buffer type play-phase packets are encoded with.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** A {@link FriendlyByteBuf} for play packets; no registry access is needed here. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {

    /** Wraps the given buffer. */
    public RegistryFriendlyByteBuf(ByteBuf source) {
        // Minecraft's constructor also takes a RegistryAccess.
        super(source);
    }
}
