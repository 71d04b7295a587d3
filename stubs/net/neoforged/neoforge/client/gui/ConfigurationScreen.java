// Stand-in of NeoForge's ConfigurationScreen: lists a mod's config options, by their translated names, with their values.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    /**
     * The parent is ignored here, whereas NeoForge's screen returns to it on closing, and this one
     * only draws text, with no editing.
     */
    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.translatable(container.getModId() + ".configuration.title"));
        this.container = container;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawString(font, title.getString(), 20, 20, 0xFFFFFF);
        int y = 40;
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                String name = Component.translatable(container.getModId() + ".configuration." + value.getPath()).getString();
                guiGraphics.drawString(font, name + ": " + value.get(), 20, y, 0xFFFFFF);
                y += 12;
            }
        }
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }
}
