/*
 * Requests one level-up of the named skill. The server raises the skill by one only if it is
 * already in the player's skill map and their experience points cover the cost, then resyncs.
 */
package beltanix.perkup.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SkillUpRequestPacket(String skill) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SkillUpRequestPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("perkup", "skill_up_request"));

    /**
     * The skill name is sent as a length-prefixed UTF-8 string.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SkillUpRequestPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SkillUpRequestPacket::skill,
            SkillUpRequestPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
