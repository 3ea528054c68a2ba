/*
 * Handles the vipfortune command (also typed as vf) for players, editing per-world settings files
 * that FileSave loads and saves by world name. After checking that the sender is a player and has
 * the vipfortune.command permission or is op, it branches on the first argument. enable and
 * disable toggle the "enabled" key, ore sets a per-ore amount under "blocks.", chance sets the
 * roll threshold, info prints a world's settings, get hands out a GUI item, and help lists usage.
 * Each change loads the world's configuration, sets one key and saves it back to that world's
 * file, and an IOException is reported as a missing configuration.
 */
package pribenex;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pribenex.configurations.FileSave;
import pribenex.configurations.Prefix;

/**
 * Registered as the command executor in Main.onEnable. It has no fields, so each call depends only
 * on its arguments and the world files.
 */
public class Commands implements CommandExecutor{

    /**
     * Every path ends in return true, even for an unknown label or subcommand, so Bukkit never
     * prints the usage text from the plugin description. Each outcome is reported by its own
     * message instead.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The sender is cast to a player below, so the console or a command block is told that
        // only players can use the command.
        if (!(sender instanceof CraftPlayer)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&4Error: &6Only players can use this command!"));
            return true;
        }
        // The cast cannot fail after the instanceof check above. The player object is needed to
        // give items and to read the current world's name.
        CraftPlayer hrac = (CraftPlayer) sender;
        // Both labels are accepted so the short form works too. Any other label reaches return
        // true with no message.
        if (label.equalsIgnoreCase("vipfortune") || label.equalsIgnoreCase("vf")) {
            if (sender.hasPermission("vipfortune.command") || sender.isOp()) {
                // With no arguments, the else branch near the end points the player to /vf help.
                // Each subcommand below is its own if, but args[0] can equal only one name, so at
                // most one runs, and a name matching none gets no reply.
                if (args.length != 0) {

                    if (args[0].equalsIgnoreCase("enable") || args[0].equalsIgnoreCase("add")) {
                        // args[1] is the world name. The length check also turns an empty argument
                        // into the usage message.
                        if (args.length > 1 && args[1].length() != 0) {
                            try {
                                FileConfiguration config = FileSave.getConf(args[1]);
                                config.set("enabled", true);
                                config.save(FileSave.getCFile(args[1]));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&3Success! &6World(&d" + args[1] + "&6) has been &2enabled!"));
                            }
                            catch (IOException ex) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&4Error: &6Configuration for world &d" + args[1] + "&6 not found!"));
                            }
                        }
                        else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&6Usage: &3/vf enable <world>"));
                        }
                    }

                    // Gives a lime dye named "VipFortune GUI opener" whose lore tells the player
                    // to drop it. Only the name and lore set it apart from ordinary dye.
                    if (args[0].equalsIgnoreCase("get") || args[0].equalsIgnoreCase("gui")) {
                        ItemStack g = new ItemStack(Material.LIME_DYE);
                        ItemMeta ge = g.getItemMeta();
                        ArrayList<String> gelore = new ArrayList<>();
                        gelore.add(ChatColor.RED + "Drop to access GUI!");
                        ge.setLore(gelore);
                        ge.setDisplayName(ChatColor.GOLD + "VipFortune GUI opener");
                        g.setItemMeta(ge);
                        hrac.getInventory().addItem(g);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&3Success! Drop this item to open gui."));
                    }
                    // Mirrors enable but writes false. The block-break listener reads "enabled"
                    // with a default of true, so only an explicit false turns a world off.
                    if (args[0].equalsIgnoreCase("disable") || args[0].equalsIgnoreCase("rem")) {
                        if (args.length > 1 && args[1].length() != 0) {
                            try {
                                FileConfiguration config = FileSave.getConf(args[1]);
                                config.set("enabled", false);
                                config.save(FileSave.getCFile(args[1]));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&3Success! &6World(&d" + args[1] + "&6) has been &cdisabled!"));
                            }
                            catch (IOException ex) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&4Error: &6Configuration for world &d" + args[1] + "&6 not found!"));
                            }
                        }
                        else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&6Usage: &3/vf disable <world>"));
                        }
                    }

                    // Arguments are world, ore and amount. The amount is parsed first, so a bad
                    // number stops before any file is touched, and leaving out any of the three
                    // throws ArrayIndexOutOfBoundsException, which prints usage. For example, /vf
                    // ore world diamond_ore 5 stores 5 under blocks.DIAMOND_ORE. Any ore name is
                    // accepted, whether or not it is in the printed list.
                    if (args[0].equalsIgnoreCase("oreset") || args[0].equalsIgnoreCase("ore")) {
                            try { int level = Integer.parseInt(args[3]);
                            FileConfiguration config = FileSave.getConf(args[1]);
                            config.set("blocks." + args[2].toUpperCase(), level);
                            config.save(FileSave.getCFile(args[1]));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&2Success! &6Vf level of ore '&d" + args[2].toLowerCase() + "&6' is now &d" + args[3] + "&6! (Only in " + args[1] + "!)"));
                        } catch (ArrayIndexOutOfBoundsException ex) {
                                // Spaces on both sides set the prefix off as a header above the
                                // usage lines.
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "                 " + Prefix.prefix + "                 "));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Usage: &3/vf ore <world> <ore> <vf level>"));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Ores: &3DIAMOND_ORE, EMERALD_ORE, REDSTONE_ORE, COAL_ORE, IRON_ORE, GOLD_ORE, NETHER_QUARTZ_ORE, LAPIS_ORE"));
                        }catch (NumberFormatException ex){
                                // args[3] exists here because the parse that failed already read
                                // it.
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&4Error: &d" + args[3] + "&6 is not a number!"));
                        }catch (IOException ex) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&4Error: &6Configuration for world &d" + args[1] + "&6 not found!"));
                        }
                    }

                    // A trailing or embedded "%" is stripped before parsing, so "50%" and "50"
                    // store the same value, 50.
                    if (args[0].equalsIgnoreCase("chance")) {
                        // A missing world or value throws ArrayIndexOutOfBoundsException, which is
                        // caught below as usage. The value is not range-checked: 150 is stored as
                        // is, and the listener's roll treats anything 100 or above as always and 0
                        // or below as never.
                        try {
                            if (args[2].contains("%")) {
                                int chance = Integer.parseInt(args[2].replace("%", ""));
                                FileConfiguration config = FileSave.getConf(args[1]);
                                config.set("chance", chance);
                                config.save(FileSave.getCFile(args[1]));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&6Fortune is now &2" + args[2].replace("%", "") + "&6% in world &d" + args[1] + "&6!"));
                            } else {
                                int chance = Integer.parseInt(args[2]);
                                FileConfiguration config = FileSave.getConf(args[1]);
                                config.set("chance", chance);
                                config.save(FileSave.getCFile(args[1]));
                                // Only this branch also saves the plugin's main config, through
                                // the static instance set in Main.onEnable.
                                Main.plugin.saveConfig();
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&6Fortune is now &2" + args[2] + "&6% in world &d" + args[1] + "&6!"));
                            }
                        }
                        catch (ArrayIndexOutOfBoundsException ex){
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&6Usage: &3/vf chance <world> <number>"));
                        }catch (NumberFormatException ex){
                                // args[2] exists here because the contains check above already
                                // read it.
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&4Error: &d" + args[2] + "&6 is not a number!"));
                        }catch (IOException ex) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&4Error: &6Configuration for world &d" + args[1] + "&6 not found!"));
                        }
                    }

                    if (args[0].equalsIgnoreCase("info")) {
                        try {
                            // The file is checked first, so a world with no settings is reported
                            // as not found instead of printing empty values. In an existing file,
                            // a missing ore key prints as null, and missing enabled or chance keys
                            // print as false and 0.
                            if(FileSave.getCFile(args[1]).exists()) {
                                FileConfiguration config = FileSave.getConf(args[1]);
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l----- &c[&d" + args[1] + "&c] &f&l-----"));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Enabled: &2" + config.getBoolean("enabled")));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Fortune chance: &2" + config.getInt("chance") + "&6%"));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Diamond ore: &2" + config.get("blocks.DIAMOND_ORE")));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Emerald ore: &2" + config.get("blocks.EMERALD_ORE")));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Redstone ore: &2" + config.get("blocks.REDSTONE_ORE")));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Iron ore: &2" + config.get("blocks.IRON_ORE")));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Gold ore: &2" + config.get("blocks.GOLD_ORE")));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Coal ore: &2" + config.get("blocks.COAL_ORE")));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Lapis ore: &2" + config.get("blocks.LAPIS_ORE")));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Nether Quartz ore: &2" + config.get("blocks.NETHER_QUARTZ_ORE")));
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
                            }
                            else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&cError: &6Configuration for world '&d" + args[1] + "&6' not found!"));
                            }
                        }
                        catch (ArrayIndexOutOfBoundsException ex){
                            // Reached when no world name is given. Along with usage, it shows the
                            // player's current world name, which is the name the settings files
                            // are keyed by.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l----- &c" + Prefix.prefix + "&f&l-----"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Usage: &3/vf info <world>"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You are in world: &d" + hrac.getWorld().getName()));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
                            }
                        }

                    // The help list does not include the get or gui subcommand.
                    if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l----- &c" + Prefix.prefix + "&f&l-----"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f** &dDeveloped by Example_dev &f**"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l--------------------"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/vf enable <world> &3- enable plugin in selected world"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/vf disable <world> &3- disable plugin in selected world"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/vf chance <world> <chance> &3- set chance of another drop"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/vf ore <world> <ore> <fortune level> &3- set extra drops"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6/vf info <world>&3- show settings for world"));
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " "));
                        }
                    }
                else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l----- &c" +Prefix.prefix + "&f&l-----"));
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Usage: &3/vf help"));
                }
            }
                else {
                    // A player with neither the permission nor op sees this for every subcommand,
                    // including help.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Prefix.prefix + "&fYou don't have permissions!"));

                }
        }
    return true;
    }
}
