// Stand-in of Minecraft's Minecraft: the client, with its player, level, open screen, options and sounds.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    /** The stand-in's GUI is always this size. */
    public static final int GUI_WIDTH = 960;
    public static final int GUI_HEIGHT = 540;

    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    private final User user;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** Opens the screen (null closes it), sizing it to the GUI. */
    public void setScreen(Screen screen) {
        // Null only closes; real Minecraft opens the title screen with no level loaded.
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
            System.out.println("[screen] opened " + screen.getTitle().getString());
        }
    }
}
