/*
 * Asks the server to unlock a locked perk by id. The server either charges the perk's XP cost and
 * marks it unlocked, or replies with a ShowTooltipMessagePacket when the requirements or the XP
 * fall short.
 */
package beltanix.perkup.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PerkUnlockRequestPacket(String perkId) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<PerkUnlockRequestPacket> TYPE = new CustomPacketPayload.Type<>(
                        ResourceLocation.fromNamespaceAndPath("perkup", "perk_unlock_request"));

        /**
         * Carries only the perk id as a length-prefixed UTF-8 string. The cost and requirements
         * are read on the server from PerkRegistry, never from the packet.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, PerkUnlockRequestPacket> STREAM_CODEC = StreamCodec
                        .composite(
                                        ByteBufCodecs.STRING_UTF8,
                                        PerkUnlockRequestPacket::perkId,
                                        PerkUnlockRequestPacket::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
                return TYPE;
        }
}
