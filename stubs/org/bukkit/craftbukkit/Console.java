// Stand-in for the Minecraft server's console (not a Minecraft server): it loads the plug-in that
// plugin.yml names into the stand-in server, then turns each line read from standard input into
// the act of a player, a creature or the server, firing the event a server fires for it and, when
// nothing cancelled that, doing what the server would.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import static java.lang.Integer.parseInt;

public class Console {
    private static final String USAGE = "usage: join|quit|op NAME | [NAME] /COMMAND ARGS... | chat NAME TEXT... | tp|aim NAME X Y Z"
            + " | give NAME MATERIAL [N] | hold NAME SLOT | use|drink|open|loot|status NAME | sprint|sneak NAME on|off | exp NAME N"
            + " | regen NAME N REASON | die NAME [KILLER] | spawn TYPE X Y Z | hit ID NAME N | target ID NAME | burn ID"
            + " | kill ID [NAME] | chest X Y Z [MATERIAL N]... | break NAME X Y Z | tick N | world | stop";
    public final Server server;
    private final World world;
    private final JavaPlugin plugin;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender consoleSender = new CommandSender() {};

    /** Starts the server in this folder and loads, then enables, the plug-in. */
    public Console(File folder) throws Exception {
        server = new Server(folder);
        Bukkit.setServer(server);
        world = server.getWorld("world");
        Map<String, Object> description;
        try (InputStream in = Console.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) commands.put(name, new PluginCommand(name));
        Map<String, Object> permissions = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, node) -> permissions.put(name, node.get("default")));
        server.permissions = permissions;
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
        plugin.onLoad();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(new File(args.length > 0 ? args[0] : "server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && console.run(line)) {}
        console.plugin.onDisable();
    }

    /** Does one line's act; false for stop. Blank lines and lines starting with # are passed over. */
    public boolean run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (w[0].isEmpty() || w[0].startsWith("#")) return true;
            if (w[0].startsWith("/")) command(consoleSender, w, 0);
            else if (w.length > 1 && w[1].startsWith("/")) command(server.getPlayer(w[0]), w, 1);
            else return act(w);
        } catch (RuntimeException e) {
            server.print("? " + e + "\n" + USAGE);
        }
        return true;
    }

    private void command(CommandSender sender, String[] w, int at) {
        PluginCommand command = commands.get(w[at].substring(1));
        if (command == null) {
            server.print("Unknown command.");
            return;
        }
        try {
            // The executor's boolean result is ignored here, whereas Bukkit, on false, sends the
            // sender the usage that plugin.yml gives the command.
            command.getExecutor().onCommand(sender, command, w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
        } catch (RuntimeException e) {
            server.print("[SEVERE] Unhandled exception executing " + String.join(" ", Arrays.copyOfRange(w, at, w.length)) + ": " + e);
            if (sender instanceof Player) ((Player) sender).sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    /** Fires the event; true when it was cancelled. */
    private boolean cancelled(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private Location location(String[] w, int at) {
        return new Location(world, Double.parseDouble(w[at]), Double.parseDouble(w[at + 1]), Double.parseDouble(w[at + 2]));
    }

    private Chest aimedChest(Player player) {
        BlockState state = player.getTargetBlock(null, 100).getState();
        if (!(state instanceof Chest)) throw new IllegalArgumentException(player.getName() + " aims at no chest");
        return (Chest) state;
    }

    private boolean act(String[] w) {
        Player player = w.length > 1 && !w[0].matches("join|spawn|hit|target|burn|kill|chest|tick") ? server.getPlayer(w[1]) : null;
        Entity entity = w[0].matches("hit|target|burn|kill") ? world.getEntity(parseInt(w[1])) : null;
        ItemStack hand = player == null ? null : player.getInventory().getItemInMainHand();
        switch (w[0]) {
            case "join":
                player = new Player(w[1], new Location(world, 0, 64, 0));
                server.getOnlinePlayers().add(player);
                world.getEntities().add(player);
                server.print(w[1] + " joined the game");
                cancelled(new PlayerJoinEvent(player));
                break;
            case "quit":
                cancelled(new PlayerQuitEvent(player));
                player.online = false;
                server.getOnlinePlayers().remove(player);
                world.getEntities().remove(player);
                server.print(w[1] + " left the game");
                break;
            case "op":
                player.op = true;
                break;
            case "chat":
                String text = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
                // The text sent is the one read from the line, so a message, format or recipients
                // a listener sets on the event have no effect, unlike on Bukkit, which sends the
                // event's message in its format to its recipients.
                if (!cancelled(new AsyncPlayerChatEvent(player, text)))
                    for (Player other : server.getOnlinePlayers()) other.sendMessage("<" + w[1] + "> " + text);
                break;
            case "tp":
                player.teleport(location(w, 2));
                break;
            case "aim":
                player.aim = location(w, 2).getBlock();
                break;
            case "give":
                player.getInventory().addItem(new ItemStack(Material.valueOf(w[2]), w.length > 3 ? parseInt(w[3]) : 1));
                break;
            case "hold":
                player.getInventory().heldItemSlot = parseInt(w[2]);
                break;
            case "use":
                cancelled(new PlayerInteractEvent(player, hand.getType() == Material.AIR ? null : hand));
                break;
            case "drink":
                if (!cancelled(new PlayerItemConsumeEvent(player, hand))) {
                    ItemStack one = hand.clone();
                    one.setAmount(1);
                    player.getInventory().removeItem(one);
                }
                break;
            case "sprint":
                cancelled(new PlayerToggleSprintEvent(player, w[2].equals("on")));
                break;
            case "sneak":
                cancelled(new PlayerToggleSneakEvent(player, w[2].equals("on")));
                break;
            case "exp":
                PlayerExpChangeEvent exp = new PlayerExpChangeEvent(player, parseInt(w[2]));
                cancelled(exp);
                player.totalExperience += exp.getAmount();
                break;
            case "regen":
                // The health regained is read from the line and not from the event, so a listener
                // cannot change the amount as it can on Bukkit through setAmount.
                if (!cancelled(new EntityRegainHealthEvent(player, EntityRegainHealthEvent.RegainReason.valueOf(w[3]))))
                    player.setHealth(Math.min(20, player.getHealth() + Double.parseDouble(w[2])));
                break;
            case "die":
                server.die(player, w.length > 2 ? server.getPlayer(w[2]) : null);
                break;
            case "spawn":
                world.spawnEntity(location(w, 2), org.bukkit.entity.EntityType.valueOf(w[1]));
                break;
            case "hit":
                player = server.getPlayer(w[2]);
                // The damage is read from the line and not from the event, so a listener cannot
                // change it as it can on Bukkit through setDamage.
                if (!cancelled(new EntityDamageByEntityEvent(entity, player))) player.damage(Double.parseDouble(w[3]));
                break;
            case "target":
                player = server.getPlayer(w[2]);
                if (!cancelled(new EntityTargetEvent(entity, player)) && entity instanceof Zombie) ((Zombie) entity).setTarget(player);
                break;
            case "burn":
                if (!cancelled(new EntityCombustEvent(entity))) server.print(entity + " catches fire");
                break;
            case "kill":
                server.die((LivingEntity) entity, w.length > 2 ? server.getPlayer(w[2]) : null);
                break;
            case "chest":
                Block block = location(w, 1).getBlock();
                block.setType(Material.CHEST);
                for (int i = 4; i + 1 < w.length; i += 2)
                    ((Chest) block.getState()).getInventory().addItem(new ItemStack(Material.valueOf(w[i]), parseInt(w[i + 1])));
                break;
            case "open":
                Chest opened = aimedChest(player);
                cancelled(new InventoryOpenEvent(player, opened.getInventory()));
                break;
            case "loot":
                Inventory chest = aimedChest(player).getInventory();
                for (ItemStack item : chest.getContents())
                    if (item != null) player.getInventory().addItem(item);
                chest.clear();
                break;
            case "break":
                Block broken = location(w, 2).getBlock();
                if (!cancelled(new BlockBreakEvent(broken, player))) {
                    if (broken.getState() instanceof Chest)
                        for (ItemStack item : ((Chest) broken.getState()).getInventory().getContents())
                            if (item != null) world.dropItem(broken.getLocation(), item);
                    broken.setType(Material.AIR);
                }
                break;
            case "tick":
                server.getScheduler().tick(parseInt(w[1]));
                break;
            case "status":
                server.print(player + " at " + player.getLocation() + ", health " + player.getHealth() + ", level " + player.getLevel()
                        + ", bar " + player.getExp() + ", experience " + player.totalExperience + ", effects " + player.getActivePotionEffects()
                        + ", hand " + hand + ", inventory " + items(player.getInventory().getContents())
                        + ", armor " + Arrays.toString(player.getInventory().getArmorContents()));
                break;
            case "world":
                for (Entity each : world.getEntities())
                    if (each instanceof LivingEntity && !(each instanceof Player)) {
                        LivingEntity living = (LivingEntity) each;
                        server.print(each + " at " + each.getLocation() + ", name " + String.valueOf(living.getCustomName()).replaceAll("\u00A7.", "") + (living.isCustomNameVisible() ? " (shown)" : "")
                                + ", health " + living.getHealth() + ", effects " + living.getActivePotionEffects() + ", picks up items " + living.getCanPickupItems()
                                + ", " + living.getEquipment() + (each instanceof Zombie ? ", target " + ((Zombie) each).getTarget() : ""));
                    }
                for (String drop : world.drops) server.print("dropped " + drop);
                for (Location strike : world.lightning) server.print("lightning at " + strike);
                world.getBlocks().forEach((at, type) -> {
                    String[] xyz = at.split(" ");
                    BlockState state = world.getBlockAt(parseInt(xyz[0]), parseInt(xyz[1]), parseInt(xyz[2])).getState();
                    server.print("block " + at + " " + type + (state instanceof Chest ? " " + items(((Chest) state).getInventory().getContents()) : ""));
                });
                break;
            case "stop":
                return false;
            default:
                server.print(USAGE);
        }
        return true;
    }

    private static String items(ItemStack[] items) {
        StringBuilder text = new StringBuilder("[");
        for (ItemStack item : items)
            if (item != null) text.append(text.length() > 1 ? ", " : "").append(item);
        return text.append("]").toString();
    }
}
