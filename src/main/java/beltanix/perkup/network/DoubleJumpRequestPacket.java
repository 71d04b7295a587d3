/*
 * Signals a double-jump attempt to the server with no data; the server handler only passes the
 * player and their stats to DoubleJumpHandler.
 */
package beltanix.perkup.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record DoubleJumpRequestPacket() implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<DoubleJumpRequestPacket> TYPE = new CustomPacketPayload.Type<>(
                        ResourceLocation.fromNamespaceAndPath("perkup", "double_jump_request"));

        /**
         * A unit codec writes no bytes and decodes to this one instance, because the request
         * carries nothing but its type id.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, DoubleJumpRequestPacket> STREAM_CODEC = StreamCodec
                        .unit(new DoubleJumpRequestPacket());

        @Override
        public Type<? extends CustomPacketPayload> type() {
                return TYPE;
        }
}
