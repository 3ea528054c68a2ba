/* Stand-in for the Minecraft 1.14 server, which can't be had here: it loads the plug-in and plays the players' part, one action line at a time. */
package org.bukkit.craftbukkit.v1_14_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
    private static final String HINT = "Actions: <player> join <world> [op | <permission> ...] | <player> /<command> [<arg> ...]"
            + " | <player> chat <text ...> | <player> hold <MATERIAL> [silk] | <player> break <MATERIAL> | <player> drop <slot>"
            + " | <player> click <slot> [LEFT|RIGHT|SHIFT_LEFT|NUMBER_KEY] | <player> look | console /<command> [<arg> ...] | stop";

    private final File folder;
    private final PluginManager pluginManager = new SimplePluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, CraftWorld> worlds = new HashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<String> console = new ArrayList<>();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            console.add(message);
            System.out.println("[Server] " + plain(message));
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public boolean isOp() {
            return true;
        }
    };
    private JavaPlugin plugin;

    /** A server whose plug-ins keep their data in plugins/ under that folder. */
    public CraftServer(File folder) {
        this.folder = folder;
        // Each new server replaces the one Bukkit hands out, which the stubbed Bukkit allows. The
        // real Bukkit.setServer throws once a server is set.
        Bukkit.setServer(this);
    }

    /** Starts on the current folder and takes action lines from standard input. */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.run(line)) {
            // each line is one action
        }
        server.stop();
    }

    /** The text without its § colour codes. */
    public static String plain(String text) {
        return text.replaceAll("\u00A7.", "");
    }

    /** Reads plugin.yml from the classpath, makes its commands, then creates and enables its main class. */
    @SuppressWarnings("unchecked")
    public void load() throws Exception {
        Map<String, Object> description;
        try (InputStream in = CraftServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(entry.getKey().toLowerCase(), command);
            for (Object alias : (List<Object>) entry.getValue().get("aliases")) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        }
        // A real server loads plug-ins from jar files in its plugins folder. This loads only the
        // plugin.yml on the classpath and creates its main class directly.
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(new File(folder, "plugins"), (String) description.get("name")));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    /** What the console has been sent. */
    public List<String> getConsoleMessages() {
        return console;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** The world of that name, made on first use. */
    public CraftWorld getWorld(String name) {
        return worlds.computeIfAbsent(name, CraftWorld::new);
    }

    public CraftPlayer getPlayer(String name) {
        return players.get(name);
    }

    /** Takes one action line; false once it says stop. */
    public boolean run(String line) {
        String[] words = line.trim().split(" ");
        if (words[0].equals("stop")) {
            return false;
        }
        try {
            if (!words[0].isEmpty()) {
                act(words);
            }
        } catch (RuntimeException ex) {
            System.out.println("Can't read '" + line + "' (" + ex + "). " + HINT);
        }
        return true;
    }

    private void act(String[] words) {
        if (words[1].equals("join")) {
            players.put(words[0], new CraftPlayer(words[0], getWorld(words[2]), words.length > 3 && words[3].equals("op"),
                    Arrays.asList(words).subList(3, words.length)));
            System.out.println(words[0] + " joined " + words[2]);
            return;
        }
        if (words[0].equals("console")) {
            command(consoleSender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            return;
        }
        CraftPlayer player = players.get(words[0]);
        if (player == null) {
            throw new IllegalArgumentException(words[0] + " has not joined");
        }
        World world = player.getWorld();
        if (words[1].startsWith("/")) {
            command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        } else if (words[1].equals("chat")) {
            String message = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
            // A real server sends the event's format to the event's recipients. Here every joined
            // player gets "<name> text", whatever a listener changed.
            if (call(new AsyncPlayerChatEvent(player, message))) {
                for (CraftPlayer other : players.values()) {
                    other.sendMessage("<" + player.getName() + "> " + message);
                }
            }
        } else if (words[1].equals("hold")) {
            ItemStack item = new ItemStack(Material.valueOf(words[2]));
            if (words.length > 3 && words[3].equals("silk")) {
                item.addEnchantment(Enchantment.SILK_TOUCH, 1);
            }
            player.getInventory().setItemInMainHand(item);
        } else if (words[1].equals("break")) {
            Material type = Material.valueOf(words[2]);
            // The outcome is ignored, whereas a real server removes an uncancelled block and drops
            // its normal items. Here the world's drops come only from listeners and drop actions.
            call(new BlockBreakEvent(new Block() {
                public Material getType() {
                    return type;
                }

                public Location getLocation() {
                    return new Location();
                }

                public World getWorld() {
                    return world;
                }
            }, player));
        } else if (words[1].equals("drop")) {
            int slot = Integer.parseInt(words[2]);
            ItemStack item = player.getInventory().getItem(slot);
            if (item == null) {
                throw new IllegalArgumentException("slot " + slot + " is empty");
            }
            if (call(new PlayerDropItemEvent(player, () -> item))) {
                player.getInventory().setItem(slot, null);
                world.dropItemNaturally(new Location(), item);
            }
        } else if (words[1].equals("click")) {
            InventoryView view = player.getOpenInventory();
            if (view == null) {
                throw new IllegalArgumentException(player.getName() + " has no menu open");
            }
            call(new InventoryClickEvent(view, Integer.parseInt(words[2]), words.length > 3 ? ClickType.valueOf(words[3]) : ClickType.LEFT));
        } else if (words[1].equals("look")) {
            InventoryView view = player.getOpenInventory();
            if (view != null) {
                System.out.println(player.getName() + " has the menu '" + plain(view.getTitle()) + "' open:");
                print(view.getTopInventory());
            }
            System.out.println(player.getName() + "'s inventory:");
            print(player.getInventory());
        } else {
            throw new IllegalArgumentException("unknown action " + words[1]);
        }
    }

    /** Runs the command as a real server does, telling the sender of an exception and going on. */
    private void command(CommandSender sender, String label, String[] args) {
        PluginCommand command = getPluginCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, label, args);
        } catch (Throwable ex) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            System.out.println("Unhandled exception executing command '" + label + "':");
            ex.printStackTrace(System.out);
        }
    }

    /** Calls the event on the plug-in's listeners; false, after printing "(cancelled)", when it ends cancelled. */
    private boolean call(Event event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            System.out.println("(cancelled)");
        }
        return !event.isCancelled();
    }

    private static void print(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  " + slot + ": " + plain(inventory.getItem(slot).toString()));
            }
        }
    }
}
