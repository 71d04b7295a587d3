// Stand-in of Minecraft's CustomPacketPayload: a mod packet identified by a typed id.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

/** A custom packet body; its {@link Type} names it on the wire. */
public interface CustomPacketPayload {

    /** The type this payload belongs to. */
    Type<? extends CustomPacketPayload> type();

    /** The id of a payload type. */
    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
