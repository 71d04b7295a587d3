// Stand-in of NeoForge's NeoForge: holds the game event bus, which the loader creates at each start.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /**
     * This is null until assigned in this stub, unlike NeoForge, where it is a final field built
     * when the class loads.
     */
    public static IEventBus EVENT_BUS;
}
