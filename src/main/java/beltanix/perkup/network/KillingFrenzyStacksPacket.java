/*
 * Sends the player's killing-frenzy stack count and its expiry tick to the client, whose handler
 * copies both into KillingFrenzyDisplay's static fields.
 */
package beltanix.perkup.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record KillingFrenzyStacksPacket(int stacks, long expiresAtTick) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<KillingFrenzyStacksPacket> TYPE = new CustomPacketPayload.Type<>(
                        ResourceLocation.fromNamespaceAndPath("perkup", "killing_frenzy_stacks"));

        /**
         * Fields are written in declaration order: stacks as a fixed four-byte int, then the
         * expiry as a variable-length long, so tick 100000 needs 3 bytes instead of 8.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, KillingFrenzyStacksPacket> STREAM_CODEC = StreamCodec
                        .composite(
                                        ByteBufCodecs.INT, KillingFrenzyStacksPacket::stacks,
                                        ByteBufCodecs.VAR_LONG, KillingFrenzyStacksPacket::expiresAtTick,
                                        KillingFrenzyStacksPacket::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
                return TYPE;
        }
}
