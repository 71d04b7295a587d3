/*
 * Copies the server's four per-player string-to-int maps to the client. The client handler clears
 * each local map and refills it from the packet, so entries missing on the server are dropped.
 */
package beltanix.perkup.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StatsSyncPacket(Map<String, Integer> statsMap, Map<String, Integer> foodBarProgress, Map<String, Integer> skillsMap, Map<String, Integer> perksMap) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<StatsSyncPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("perkup", "stats_sync"));

    /**
     * Each map is written as a varint entry count followed by its string-and-int pairs, in the
     * order stats, food bar progress, skills, perks. Decoding builds fresh HashMaps, so an empty
     * map arrives empty, never null.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StatsSyncPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.INT), StatsSyncPacket::statsMap,
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.INT), StatsSyncPacket::foodBarProgress,
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.INT), StatsSyncPacket::skillsMap,
            ByteBufCodecs.map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.INT), StatsSyncPacket::perksMap,
            StatsSyncPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
