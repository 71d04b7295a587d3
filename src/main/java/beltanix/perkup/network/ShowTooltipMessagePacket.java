/*
 * Carries a text message from server to client. The client handler stores it as
 * TooltipMessageDisplay's pending message together with the wall-clock time it arrived, replacing
 * any earlier message.
 */
package beltanix.perkup.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ShowTooltipMessagePacket(String message) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<ShowTooltipMessagePacket> TYPE = new CustomPacketPayload.Type<>(
                        ResourceLocation.fromNamespaceAndPath("perkup", "show_tooltip_message"));

        /**
         * The message travels as one length-prefixed UTF-8 string. The server sends finished
         * sentences, such as failed-requirement or not-enough-XP notices, so no separate arguments
         * are encoded.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShowTooltipMessagePacket> STREAM_CODEC = StreamCodec
                        .composite(
                                        ByteBufCodecs.STRING_UTF8,
                                        ShowTooltipMessagePacket::message,
                                        ShowTooltipMessagePacket::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
                return TYPE;
        }
}
