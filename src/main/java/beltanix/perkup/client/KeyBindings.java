package beltanix.perkup.client;

import com.mojang.blaze3d.platform.InputConstants;

import beltanix.perkup.client.screen.StatsScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

/**
 * These are the mod's key mappings. They default to B for the stats screen and C for dash.
 */
@EventBusSubscriber(modid = "perkup", value = Dist.CLIENT)
public class KeyBindings {

    // The KeyMapping is a definition of "what key does what in this mod".
    // Minecraft needs to know this so it can show it in Controls settings
    // and handle conflicts with other mods that use the same key.
    public static final KeyMapping OPEN_STATS_SCREEN = new KeyMapping(
            "key.perkup.open_stats_screen",           // the unique ID of this binding (must match the language file)
            KeyConflictContext.IN_GAME,               // "IN_GAME" means this key is only active when not in a menu/screen
            InputConstants.Type.KEYSYM,               // identifies a keyboard key
            GLFW.GLFW_KEY_B,                          // the key: B
            "key.categories.perkup"                   // the category shown in the Controls settings list
    );

    /**
     * Only the mapping is defined and registered here. Dash presses are not handled in this class.
     */
    public static final KeyMapping DASH = new KeyMapping(
        "key.perkup.dash",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_C,
        "key.categories.perkup"
    );

    // Registers the key mappings so Minecraft shows them in the Controls settings
    // and saves their bindings. This class is only loaded on the client.
    @SubscribeEvent
    static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Each mapping must be registered here, or it would not appear in Controls and could not
        // be rebound.
        event.register(OPEN_STATS_SCREEN);
        event.register(DASH);
    }

    // ClientTickEvent.Post fires at the end of each game tick (20 ticks per second).
    // This is where we check whether the key was pressed since last tick and react.
    // consumeClick() returns true only once per actual key press — it's NOT repeated
    // if you hold the key. If you hold the key, only the first press triggers the screen.
    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        // The IN_GAME context means that pressing B while another screen is open does not queue a
        // click. This keeps the stats screen from replacing an open menu.
        if (OPEN_STATS_SCREEN.consumeClick()) {
            Minecraft.getInstance().setScreen(new StatsScreen());
        }
    }
}
