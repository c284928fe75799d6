/*
 * Serves as the plugin's entry point. onLoad stores the instance and logger for the static
 * accessors. onEnable then prepares the config, message, spawnpoint and treasure files, registers
 * the event listeners and the /qminez executor, and starts four repeating tasks. Each data file is
 * created if missing before it is loaded, so every load step reads an existing file. Other classes
 * reach the shared Random and the static logging helpers through this class.
 */
package me.ralvavio.qminez;

import java.util.Random;
import java.util.logging.Logger;

import me.ralvavio.qminez.command.QminezCommand;
import me.ralvavio.qminez.data.MessagesFile;
import me.ralvavio.qminez.data.Messages;
import me.ralvavio.qminez.data.SpawnpointsFile;
import me.ralvavio.qminez.data.Spawnpoints;
import me.ralvavio.qminez.data.TreasuresFile;
import me.ralvavio.qminez.data.Treasures;
import me.ralvavio.qminez.listener.BleedingListener;
import me.ralvavio.qminez.listener.ChatListener;
import me.ralvavio.qminez.listener.ChestBreakListener;
import me.ralvavio.qminez.listener.ChestListener;
import me.ralvavio.qminez.listener.ZombieCombustListener;
import me.ralvavio.qminez.listener.ZombieSpawnListener;
import me.ralvavio.qminez.listener.ZombieDeathListener;
import me.ralvavio.qminez.listener.HealthRegainListener;
import me.ralvavio.qminez.listener.ChestOpenListener;
import me.ralvavio.qminez.listener.PlayerDeathListener;
import me.ralvavio.qminez.listener.ExpChangeListener;
import me.ralvavio.qminez.listener.ItemInteractListener;
import me.ralvavio.qminez.listener.ItemConsumeListener;
import me.ralvavio.qminez.listener.JoinListener;
import me.ralvavio.qminez.listener.CraftListener;
import me.ralvavio.qminez.listener.QuitListener;
import me.ralvavio.qminez.listener.ZombieListener;
import me.ralvavio.qminez.game.tasks.ChestRefreshTask;
import me.ralvavio.qminez.game.tasks.DyingDamageTask;
import me.ralvavio.qminez.game.tasks.EpidemyTask;
import me.ralvavio.qminez.game.tasks.ThirstTask;
import me.ralvavio.qminez.util.ConfigKey;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private static Logger logger;
    /**
     * One Random is shared across the plugin; for example, /qminez spawn uses it to pick a
     * spawnpoint.
     */
    private static Random random = new Random();

    public static Random getRandom() { return random; }
    public static Logger getPluginLogger() { return logger; }
    public static Main getInstance() { return instance; }

    /**
     * Bukkit calls onLoad before onEnable, so the static logInfo and logWarning work throughout
     * onEnable. Before onLoad runs, getPluginLogger returns null.
     */
    @Override
    public void onLoad() {
        // The instance is stored here so code with no plugin reference can reach it through
        // getInstance.
        instance = this;
        logger = getLogger();
    }

    @Override
    public void onEnable() {

        logInfo("Loading configuration files...");
        // Writes the bundled config.yml only when no file exists yet, so an edited config is left
        // untouched.
        saveDefaultConfig();
        MessagesFile.createFileIfMissing();
        Messages.loadMessages();
        Messages.saveDefaults();

        logInfo("Loading spawnpoint file and initializing it...");
        SpawnpointsFile.createFileIfMissing();
        Spawnpoints.loadSpawnpoints();

        logInfo("Loading treasure file and initializing it...");
        TreasuresFile.createFileIfMissing();
        Treasures.loadTreasures();

        logInfo("Registering events...");
        // Each listener is a fresh instance registered against this plugin, so Bukkit drops them
        // all when the plugin is disabled.
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new ZombieSpawnListener(), this);
        pluginManager.registerEvents(new ZombieCombustListener(), this);
        pluginManager.registerEvents(new QuitListener(), this);
        pluginManager.registerEvents(new JoinListener(), this);
        pluginManager.registerEvents(new PlayerDeathListener(), this);
        pluginManager.registerEvents(new ItemConsumeListener(), this);
        pluginManager.registerEvents(new BleedingListener(), this);
        pluginManager.registerEvents(new ItemInteractListener(), this);
        pluginManager.registerEvents(new ZombieDeathListener(), this);
        pluginManager.registerEvents(new ChestOpenListener(), this);
        pluginManager.registerEvents(new ChestBreakListener(), this);
        pluginManager.registerEvents(new ChestListener(), this);
        pluginManager.registerEvents(new ExpChangeListener(), this);
        pluginManager.registerEvents(new ZombieListener(), this);
        pluginManager.registerEvents(new HealthRegainListener(), this);
        pluginManager.registerEvents(new ChatListener(), this);
        pluginManager.registerEvents(new CraftListener(), this);

        logInfo("Setting command executors...");
        this.getCommand("qminez").setExecutor(new QminezCommand());

        logInfo("Starting schedulers...");
        // Each task runs on the main server thread. It starts at once (delay 0) and repeats every
        // N ticks, where N is read from config and cast to int; a value of 20 means once per
        // second at the normal 20 ticks per second.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new ThirstTask(), 0,
                (int) ConfigKey.PLAYER_THIRST_CHECK_FREQUENCY.getValue());
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new DyingDamageTask(), 0,
                (int) ConfigKey.DYING_FREQUENCY.getValue());
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new ChestRefreshTask(), 0,
                (int) ConfigKey.TREASURE_FREQUENCY.getValue());
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new EpidemyTask(), 0,
                (int) ConfigKey.PLAYER_EPIDEMY_FREQUENCY.getValue());

        // This line is reached only if every earlier step in onEnable returned without throwing.
        logInfo("Loading complete! Have fun!");

    }

    @Override
    public void onDisable() {}

    public static void logInfo(String string) {
        getPluginLogger().info(string);
    }
    public static void logWarning(String string) {
        getPluginLogger().warning(string);
    }
    /**
     * Logs an int as its decimal text at info level; for example, 42 is logged as "42".
     */
    public static void logNumber(int integer) {getPluginLogger().info(String.valueOf(integer));}

}
