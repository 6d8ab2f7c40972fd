// Stand-in for what the game shows a player: prints one line per noticeable event, with the server tick.
package net.minecraftforge.fml.loading;

import java.util.ArrayList;
import java.util.List;

public final class HostLog {
    public static int tick;
    public static final List<String> LINES = new ArrayList<>();

    private HostLog() {}

    public static void say(String what) {
        String line = "[tick " + tick + "] " + what;
        LINES.add(line);
        System.out.println(line);
    }

    public static String pos(double x, double y, double z) {
        return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z);
    }
}
