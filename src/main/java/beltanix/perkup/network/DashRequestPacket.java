/*
 * Carries a horizontal dash direction from client to server, where the handler checks the dash
 * perk and the cooldown before applying it.
 */
package beltanix.perkup.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record DashRequestPacket(float dx, float dz) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<DashRequestPacket> TYPE = new CustomPacketPayload.Type<>(
                        ResourceLocation.fromNamespaceAndPath("perkup", "dash_request"));

        /**
         * Encodes dx then dz as two floats. The pair is not normalized here, so the receiving
         * handler scales down any vector longer than 1.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, DashRequestPacket> STREAM_CODEC = StreamCodec.composite(
                        ByteBufCodecs.FLOAT, DashRequestPacket::dx,
                        ByteBufCodecs.FLOAT, DashRequestPacket::dz,
                        DashRequestPacket::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
                return TYPE;
        }
}
