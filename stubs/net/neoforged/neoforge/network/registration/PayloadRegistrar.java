// Stand-in of NeoForge's PayloadRegistrar: the registered payload types, and their delivery through their codecs.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * NeoForge sends payloads over the connection, but this stub keeps registrations in static maps
 * and delivers them in memory.
 */
public class PayloadRegistrar {
    private record Registration<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    private static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();
    private static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();

    private final String version;

    /**
     * The version is stored but never compared, whereas NeoForge checks it against the other
     * side's.
     */
    public PayloadRegistrar(String version) {
        this.version = version;
    }

    /** Forgets every registration, for a new start. */
    public static void clear() {
        TO_CLIENT.clear();
        TO_SERVER.clear();
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        register(TO_CLIENT, type, new Registration<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        register(TO_SERVER, type, new Registration<>(codec, handler));
        return this;
    }

    private static void register(Map<ResourceLocation, Registration<?>> map, CustomPacketPayload.Type<?> type,
                                 Registration<?> registration) {
        if (map.putIfAbsent(type.id(), registration) != null) {
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
        }
    }

    /** Encodes the payload with its registered codec, decodes it again and hands the copy to its handler. */
    public static void deliver(CustomPacketPayload payload, boolean toClient, Player receiver) {
        Registration<?> registration = (toClient ? TO_CLIENT : TO_SERVER).get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("No handler for payload " + payload.type().id() + " sent to the "
                    + (toClient ? "client" : "server"));
        }
        deliver(registration, payload, receiver);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Registration<T> registration, CustomPacketPayload payload, Player receiver) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buffer, (T) payload);
        T received = registration.codec().decode(buffer);
        if (buffer.readableBytes() != 0) {
            throw new IllegalStateException(buffer.readableBytes() + " bytes left after decoding " + payload.type().id());
        }
        registration.handler().handle(received, () -> receiver);
    }
}
