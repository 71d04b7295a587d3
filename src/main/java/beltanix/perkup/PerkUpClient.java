package beltanix.perkup;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class is not created for the server side.
// Sided client code is safe to reference here, safe to place in this class.

@Mod(value = "perkup", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "perkup", value = Dist.CLIENT)
public class PerkUpClient {
    /**
     * This constructor runs only on the client dist. It registers NeoForge's generic
     * ConfigurationScreen so the mod list can open an editor for the registered specs.
     */
    public PerkUpClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        // Do not forget to add translations for your config options to the en_us.json file.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        PerkUp.LOGGER.info("HELLO FROM CLIENT SETUP");
        // This reads the signed-in user's name from the client. It only works here because this
        // class is never loaded on a dedicated server.
        PerkUp.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
