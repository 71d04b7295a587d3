/*
 * Adds one coloured tooltip line for each stat to any item that has a food progress entry. Each
 * line shows the capitalised stat name and its amount, coloured like that stat in the stat panel.
 */
package beltanix.perkup.client;

import beltanix.perkup.client.screen.StatPanelUI;
import beltanix.perkup.stats.FoodProgressRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "perkup", value = Dist.CLIENT)
public class FoodTooltipHandler {

    @SubscribeEvent
    static void onItemTooltip(ItemTooltipEvent event) {
        FoodProgressRegistry.FoodProgressEntry entry = FoodProgressRegistry.getEntry(event.getItemStack().getItem());
        // Items without an entry get no extra lines.
        if (entry == null) return;

        // For an entry with agility 10 and strength 5, this adds "Agility: 10" and then "Strength:
        // 5", in the entry's order.
        for (FoodProgressRegistry.StatAmount sa : entry.statAmounts()) {
            // Capitalize first letter: "agility" → "Agility"
            String statLabel = sa.stat().substring(0, 1).toUpperCase() + sa.stat().substring(1);

            // Mask to 0x00RRGGBB: keep only the RGB part of the stat color for the text.
            int rgb = StatPanelUI.getColorForStat(sa.stat()) & 0xFFFFFF;

            // The lines go at the end of the tooltip, after the lines already there.
            event.getToolTip().add(
                Component.literal(statLabel + ": " + sa.amount())
                    .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(rgb)))
            );
        }
    }
}
