package beltanix.perkup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Game;

/**
 * The stand-in game started as the start command starts it, in a test's own game directory,
 * collecting what it prints.
 */
final class GameSession implements AutoCloseable {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Kept so close can put back the real System.out.
     */
    private final PrintStream original = System.out;
    private final Game game;
    /**
     * Length of the output already returned by play. The next call returns only what follows it.
     */
    private int mark;

    GameSession(Path gameDir) throws Exception {
        this(gameDir, true);
    }

    /** Without {@code allowCommands} the player is no operator. */
    GameSession(Path gameDir, boolean allowCommands) throws Exception {
        // Swapped before start so start-up output is captured. Autoflush puts each line in the
        // buffer at once.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        game = new Game(gameDir, allowCommands);
        try {
            game.start();
        } catch (Exception | Error e) {
            // Restores stdout when start fails, since close is never reached for a session that
            // was never built.
            System.setOut(original);
            throw e;
        }
    }

    /** Plays the actions and returns what was printed since the last call, the start included. */
    String play(String... actions) {
        for (String action : actions) game.act(action);
        // Decodes the whole buffer each time. Both mark and the cut are char counts of the decoded
        // text, not bytes.
        String all = buffer.toString(StandardCharsets.UTF_8);
        String printed = all.substring(mark);
        mark = all.length();
        return printed;
    }

    /** The action repeated. */
    String repeat(int times, String... actions) {
        StringBuilder printed = new StringBuilder();
        for (int i = 0; i < times; i++) printed.append(play(actions));
        return printed.toString();
    }

    /** A value a status line holds, e.g. "attribute minecraft:generic.max_health" or "strength=". */
    static double value(String status, String key) {
        // The key, an optional space or '=', then a number without exponent; only the first match
        // counts. Key "motion 0" on "motion 0 0.42 0" gives 0.42.
        Matcher matcher = Pattern.compile(Pattern.quote(key) + "[ =]?(-?[0-9.]+)").matcher(status);
        if (!matcher.find()) throw new AssertionError("No " + key + " in:\n" + status);
        return Double.parseDouble(matcher.group(1));
    }

    static int count(String printed, String text) {
        // Limit -1 keeps trailing empty parts, so a match at the very end still counts: "," in
        // "a,b," gives 2.
        return printed.split(Pattern.quote(text), -1).length - 1;
    }

    @Override
    public void close() throws IOException {
        try {
            // Stdout is restored even if stop throws.
            game.stop();
        } finally {
            System.setOut(original);
        }
    }
}
