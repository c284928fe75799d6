package me.ralvavio.qminez;

import java.nio.file.Files;
import java.nio.file.Path;

import me.ralvavio.qminez.playerdata.PendingMessages;
import me.ralvavio.qminez.util.GameStarter;

import org.bukkit.craftbukkit.Console;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the plug-in on the stand-in server, one server for each test class (each class gets its own
 * JVM, as the plug-in keeps static state). Chances are 0 unless a test sets them.
 */
abstract class ServerTest {
    static Path folder;
    static Console console;

    /** Writes each (path in the data folder, text) pair, then starts the server and enables the plug-in. */
    static void start(String... files) throws Exception {
        folder = Files.createTempDirectory("qminez");
        for (int i = 0; i + 1 < files.length; i += 2) {
            Path file = folder.resolve(files[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, files[i + 1]);
        }
        console = new Console(folder.toFile());
        config("player.bleeding.chance", 0.0);
        config("player.epidemy.ill-chance", 0.0);
    }

    static void config(String path, Object value) {
        Main.getInstance().getConfig().set(path, value);
    }

    /** Runs the console lines and returns what the console printed meanwhile. */
    static String run(String... lines) {
        int from = console.server.output.size();
        for (String line : lines) console.run(line);
        return String.join("\n", console.server.output.subList(from, console.server.output.size()));
    }

    static Player player(String name) {
        return console.server.getPlayer(name);
    }

    /** Joins a new player and sends it into the game at the one spawnpoint set at 100 64 100. */
    static Player inGame(String name) {
        run("join " + name, name + " /qminez spawn");
        return player(name);
    }

    static void spawnpointAt100() {
        run("join admin", "op admin", "tp admin 100 64 100", "admin /qminez setspawnpoint");
    }

    @BeforeEach
    void leaveEveryoneInTheLobby() {
        GamePlayers.getPlayers().clear();
        PendingMessages.getMessages().clear();
        GameStarter.players.clear();
    }
}
