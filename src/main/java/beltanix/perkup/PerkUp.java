package beltanix.perkup;

import beltanix.perkup.stats.FoodProgressRegistry;
import beltanix.perkup.stats.ModAttachments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * The mod's main class, created by the loader on both sides.
 */
@Mod("perkup")
public class PerkUp {
    /**
     * Shared logger for the mod's classes.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(PerkUp.class);

    /**
     * The loader creates this once per side and passes the mod event bus. Registers and listeners
     * added here must be on that bus, not the game bus.
     */
    public PerkUp(IEventBus modEventBus, ModContainer modContainer) {
        // The attachment type only exists once this register has seen the registry event.
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        // Common setup fires after registration has finished, so anything the food registry takes
        // from the registries is present by then.
        modEventBus.addListener(FMLCommonSetupEvent.class, this::commonSetup);
        // Written to and read from perkup-common.toml.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Config entries come after the defaults, so an entry for the same item replaces its default.
        FoodProgressRegistry.registerDefaults();
        FoodProgressRegistry.loadFromConfig(Config.FOOD_PROGRESS_ENTRIES.get());
    }
}
