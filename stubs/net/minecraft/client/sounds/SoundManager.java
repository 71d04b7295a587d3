// Stand-in of Minecraft's SoundManager: plays a sound on the client, here by printing it.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void play(SimpleSoundInstance sound) {
        System.out.println("[sound] " + sound.sound().location());
    }
}
