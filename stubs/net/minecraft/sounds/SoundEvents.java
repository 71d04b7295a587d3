// Stand-in of Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only four of Minecraft's many vanilla sound events.
 */
public class SoundEvents {
    public static final SoundEvent PLAYER_LEVELUP = of("entity.player.levelup");
    public static final SoundEvent UI_BUTTON_CLICK = of("ui.button.click");
    public static final SoundEvent VILLAGER_NO = of("entity.villager.no");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = of("ui.toast.challenge_complete");

    private static SoundEvent of(String path) {
        return new SoundEvent(ResourceLocation.parse(path));
    }
}
