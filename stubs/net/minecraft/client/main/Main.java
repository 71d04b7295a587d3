// Stand-in of Minecraft's client entry point: starts the stand-in game and plays the player's actions from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public class Main {
    public static void main(String[] args) throws Exception {
        // The first argument is the game folder, default run; Minecraft's Main parses named
        // options like --gameDir.
        Game game = new Game(Path.of(args.length > 0 ? args[0] : "run"));
        try {
            game.start();
        } catch (Exception e) {
            System.out.println("[crash] Loading failed: " + e.getMessage());
            System.exit(1);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            game.act(line);
        }
        game.stop();
    }
}
