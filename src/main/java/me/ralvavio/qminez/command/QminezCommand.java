/*
 * Handles the /qminez command for players, choosing a subcommand from the first argument and
 * checking that subcommand's permission before acting. Joining picks a random saved spawnpoint,
 * adds the player to GamePlayers, starts thirst tracking and hands out starter armor and items
 * read from config. Leaving passes the player to GameStarter. The admin subcommands add, remove
 * and list spawnpoints through Spawnpoints and save a targeted chest through Treasures. An unknown
 * or missing subcommand prints the command list.
 */
package me.ralvavio.qminez.command;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import me.ralvavio.qminez.Main;
import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.playerdata.ThirstTracker;
import me.ralvavio.qminez.data.Messages;
import me.ralvavio.qminez.data.Spawnpoints;
import me.ralvavio.qminez.data.Treasures;
import me.ralvavio.qminez.util.ConfigKey;
import me.ralvavio.qminez.util.GameStarter;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class QminezCommand
    implements CommandExecutor{

    /**
     * Every path returns true, so Bukkit never falls back to the usage text from the plugin
     * description; all feedback goes out as colored messages instead.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(cmd.getName().equalsIgnoreCase("qminez")){
            if(sender instanceof Player) {
                Player player = (Player) sender;
                if(args.length > 0) { // Checks for command argument and permissions.

                    if(args[0].equalsIgnoreCase("spawn")) {
                        if(player.hasPermission("qminez.spawn")) {

                            // A player already in the game list is refused here, so the same
                            // player is never added twice or handed a second starter kit.
                            if (GamePlayers.isPlaying(player)) {
                                MiscUtils.sendColoredMessage(player, Messages.alreadyInMineZMessage);
                                return true;
                            }

                            // This guards the random pick below: nextInt throws on a bound of
                            // zero, so an empty spawnpoint list has to be caught first.
                            if(Spawnpoints.getSpawnpoints().size() == 0) {
                                MiscUtils.sendColoredMessage(player, Messages.noSpawnpointsMessage);
                                return true;
                            }

                            // Picks a uniform index into the spawnpoint list; with three saved
                            // points, nextInt(3) yields 0, 1 or 2.
                            int index = Main.getRandom().nextInt(Spawnpoints.getSpawnpoints().size());
                            player.teleport((Location) Spawnpoints.getSpawnpoints().get(index));
                            // The player must be in GamePlayers before startTracking runs, because
                            // startTracking only records a start time for players already playing.
                            GamePlayers.getPlayers().add(player);
                            ThirstTracker.startTracking(player);

                            PlayerInventory inventory = player.getInventory();
                            // Bukkit orders armor contents boots first and helmet last, so the
                            // config keys are read in that order; this replaces whatever armor the
                            // player was wearing.
                            inventory.setArmorContents(new ItemStack[]{
                                    new ItemStack(Material.getMaterial((String) ConfigKey.GENERAL_STARTER_ARMOR_BOOTS.getValue()), 1),
                                    new ItemStack(Material.getMaterial((String) ConfigKey.GENERAL_STARTER_ARMOR_LEGGINGS.getValue()), 1),
                                    new ItemStack(Material.getMaterial((String) ConfigKey.GENERAL_STARTER_ARMOR_CHESTPLATE.getValue()), 1),
                                    new ItemStack(Material.getMaterial((String) ConfigKey.GENERAL_STARTER_ARMOR_HELMET.getValue()), 1)
                            });

                            List stacks = Lists.newArrayList();
                            // Each configured starter item string is first parsed by
                            // MiscUtils.parseItemStack into a stack, and the second loop then adds
                            // all the stacks in config order.
                            Iterator iterator = ((List) ConfigKey.GENERAL_STARTER_ITEMS.getValue()).iterator();
                            while(iterator.hasNext()) {
                                String itemString = (String) iterator.next();
                                stacks.add(MiscUtils.parseItemStack(itemString));
                            }

                            iterator = stacks.iterator();
                            while(iterator.hasNext()) {
                                ItemStack stack = (ItemStack) iterator.next();
                                inventory.addItem(stack);
                            }

                            MiscUtils.sendColoredMessage(player, Messages.gameStartedMessage);
                        } else {
                            MiscUtils.sendColoredMessage(player, Messages.noPermissionMessage);
                            return true;
                        }





                    } else if(args[0].equalsIgnoreCase("leave")) { // This command will start the player's exit from the game.
                        if(player.hasPermission("qminez.leave")) { // Checks for player permission. If not, then message returns as "no permission".
                            if(!GamePlayers.isPlaying(player)) { // Checks if player is playing and returns message as "not in minez" if not.
                                MiscUtils.sendColoredMessage(player, Messages.notInMineZMessage);
                                return true;
                            } else if(GameStarter.players.contains(player)) {
                                MiscUtils.sendColoredMessage(player, Messages.alreadyExitingMessage);
                                return true;
                            } else {
                                // 999999 ticks is about 13.9 hours at 20 ticks per second, so the
                                // nausea outlasts the exit; amplifier 1 means level II.
                                player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 999999, 1));
                                GameStarter.addPlayer(player);
                            }
                        } else {
                            MiscUtils.sendColoredMessage(player, Messages.noPermissionMessage);
                            return true;
                        }

                    } else if(args[0].equalsIgnoreCase("setspawnpoint")) { // This command will set a location as spawn point if permission is met.
                        if(player.hasPermission("qminez.setspawnpoint")) { // Checks for player permission. If not, then message returns as "no permission".
                            Location location = player.getLocation();
                            // An IOException from saving is printed to the console, and the
                            // confirmation message is sent either way.
                            try {
                                Spawnpoints.addSpawnpoint(location);
                            } catch(IOException exception) {
                                exception.printStackTrace();
                            }
                            MiscUtils.sendColoredMessage(player, Messages.spawnpointAddedMessage.replace("%location%", Spawnpoints.formatLocation(location)));
                        } else {
                            MiscUtils.sendColoredMessage(player, Messages.noPermissionMessage);
                            return true;
                        }

                    } else if(args[0].equalsIgnoreCase("deletespawnpoint")) { // This command will delete a spawn point from the list.
                        if(player.hasPermission("qminez.deletespawnpoint")) { // Checks for player permission. If not, then message returns as "no permission".

                            // The id must be all digits, so input such as "-1" or "abc" gets the
                            // usage text; ids count from 0, as spawnpointlist shows them.
                            if(args.length < 2 || args[1] == null || !args[1].matches("\\d+")) {
                                MiscUtils.sendColoredMessage(player, Messages.invalidArgumentsMessage + "/qminez deletespawnpoint [id (0-x)]");
                                return true;
                            } else {
                                int id = Integer.valueOf(args[1]);
                                // The location is formatted before removal, because afterwards the
                                // same index holds the next spawnpoint or nothing. For example,
                                // removing id 1 from [A, B, C] leaves [A, C], and the reply must
                                // still name B.
                                String message = Spawnpoints.formatLocation((Location) Spawnpoints.getSpawnpoints().get(id));
                                try {
                                    try {
                                        Spawnpoints.removeSpawnpoint(id);
                                    } catch(NumberFormatException exception) {
                                        exception.printStackTrace();
                                    }
                                } catch(IOException exception) {
                                    exception.printStackTrace();
                                }
                                MiscUtils.sendColoredMessage(player, Messages.spawnpointRemovedMessage.replace("%location%", message));
                            }
                        } else {
                            MiscUtils.sendColoredMessage(player, Messages.noPermissionMessage);
                            return true;
                        }

                    } else if(args[0].equalsIgnoreCase("spawnpointlist")) { // This command will give a list of spawn points
                        if(player.hasPermission("qminez.spawnpointlist")) { // Checks for player permission. If not, then message returns as "no permission".

                            // Ids are printed from 0 in list order, matching the index that
                            // deletespawnpoint expects.
                            int id = 0;
                            MiscUtils.sendColoredMessage(player, Messages.spawnpointListMessage);
                            Iterator iterator = Spawnpoints.getSpawnpoints().iterator();
                            while(iterator.hasNext()) {
                                Location spawnpoint = (Location) iterator.next();
                                MiscUtils.sendColoredMessage(player, "&7 " + id + "   " + Spawnpoints.formatLocation(spawnpoint));
                                id = id + 1;
                            }
                        } else {
                            MiscUtils.sendColoredMessage(player, Messages.noPermissionMessage);
                            return true;
                        }

                    } else if(args[0].equalsIgnoreCase("confirmchest")) { // This command will save the targeted chest as a treasure chest.
                        if(player.hasPermission("qminez.confirmchest")) { // Checks for player permission. If not, then message returns as "no permission".
                            // Looks along the player's line of sight for up to 100 blocks; the
                            // null set of transparent types means only air is looked through.
                            Block block = player.getTargetBlock(null, 100);
                            // A target that is not a chest, such as air when nothing is in range,
                            // gets the targeting message.
                            if(!(block.getState() instanceof Chest)) {
                                MiscUtils.sendColoredMessage(player, Messages.chestTargetMessage);
                                return true;
                            }

                            Chest chest = (Chest) block.getState();
                            // A chest the treasure list already contains is rejected before
                            // anything is saved.
                            if(Treasures.getTreasures().contains(chest)) {
                                MiscUtils.sendColoredMessage(player, Messages.chestAlreadySavedMessage);
                                return true;
                            }

                            try {
                                Treasures.addTreasure(chest);
                            } catch(IOException exception) {
                                exception.printStackTrace();
                            }

                            MiscUtils.sendColoredMessage(player, Messages.chestAddedMessage);
                        } else {
                            MiscUtils.sendColoredMessage(player, Messages.noPermissionMessage);
                            return true;
                        }

                    } else { // If invalid arguments are given, the command list will show up. This should be updated each time a new command is added.
                        MiscUtils.sendColoredMessage(player, Messages.commandListMessage);
                        MiscUtils.sendColoredMessage(player, "&7  /qminez spawn");
                        MiscUtils.sendColoredMessage(player, "&7  /qminez leave");
                        MiscUtils.sendColoredMessage(player, "&7  /qminez setspawnpoint");
                        MiscUtils.sendColoredMessage(player, "&7  /qminez deletespawnpoint [id (0-x)]");
                        MiscUtils.sendColoredMessage(player, "&7  /qminez spawnpointlist");
                        MiscUtils.sendColoredMessage(player, "&7  /qminez confirmchest");
                    }
                } else { // If no command arguments are given, the command list will show up. This should be updated each time a new command is added.
                    MiscUtils.sendColoredMessage(player, Messages.commandListMessage);
                    MiscUtils.sendColoredMessage(player, "&7  /qminez spawn");
                    MiscUtils.sendColoredMessage(player, "&7  /qminez leave");
                    MiscUtils.sendColoredMessage(player, "&7  /qminez setspawnpoint");
                    MiscUtils.sendColoredMessage(player, "&7  /qminez deletespawnpoint [id (0-x)]");
                    MiscUtils.sendColoredMessage(player, "&7  /qminez spawnpointlist");
                    MiscUtils.sendColoredMessage(player, "&7  /qminez confirmchest");
                }

            } else { // If sender is not a player, they are unable to use the commands.
                // The warning goes to the server log, not to the sender, and the method still
                // returns true.
                Main.logWarning("Can not use this command from console.");
            }

        }
        return true;
    }

}
