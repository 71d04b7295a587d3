// Stand-in of NeoForge's PacketDistributor: sends payloads between the stand-in game's client and server.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Game;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Handled before this returns, unlike NeoForge, which sends it over the connection.
        send(Game.current().serverPlayer(), false, payload, payloads);
    }

    /** The stand-in has one client, so a payload for the connected player reaches it. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (player == Game.current().serverPlayer()) send(Minecraft.getInstance().player, true, payload, payloads);
    }

    private static void send(Player receiver, boolean toClient, CustomPacketPayload payload, CustomPacketPayload[] more) {
        if (receiver == null) return;
        PayloadRegistrar.deliver(payload, toClient, receiver);
        for (CustomPacketPayload next : more) PayloadRegistrar.deliver(next, toClient, receiver);
    }
}
