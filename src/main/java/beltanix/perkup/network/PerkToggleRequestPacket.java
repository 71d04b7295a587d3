/*
 * Asks the server to switch one perk between equipped and unlocked. The server looks up the id in
 * PerkRegistry and ignores ids it does not know and perks that are still locked.
 */
package beltanix.perkup.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PerkToggleRequestPacket(String perkId) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<PerkToggleRequestPacket> TYPE = new CustomPacketPayload.Type<>(
                        ResourceLocation.fromNamespaceAndPath("perkup", "perk_toggle_request"));

        /**
         * A single string field, written as a length-prefixed UTF-8 string. Decoding does not
         * validate the id; only the server handler checks it.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, PerkToggleRequestPacket> STREAM_CODEC = StreamCodec
                        .composite(
                                        ByteBufCodecs.STRING_UTF8,
                                        PerkToggleRequestPacket::perkId,
                                        PerkToggleRequestPacket::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
                return TYPE;
        }
}
