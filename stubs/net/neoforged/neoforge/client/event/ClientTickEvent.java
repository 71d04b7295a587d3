// Stand-in of NeoForge's ClientTickEvent: posted on every client tick; Post at its end.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    public static class Post extends ClientTickEvent {
    }
}
