/*
 * Starts the plugin: on enable it stores itself in a static field, wires up the command executor
 * and two event listeners, and writes default settings files for the three standard worlds when
 * none of them exists yet. Commands reads the static reference when it saves the main config.
 */
package pribenex;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import pribenex.configurations.FileSave;
import pribenex.configurations.Prefix;

public final class Main extends JavaPlugin {
    /**
     * Assigned at the start of onEnable and null before then, so code that uses it must run after
     * the plugin is enabled.
     */
    public static Main plugin;

    @Override
    public void onEnable() {
	    plugin = this;
        // The name must match a command declared in the plugin description for getCommand to find
        // it.
        getCommand("vipfortune").setExecutor(new Commands());
        registerEvents(plugin, new listener(this));
        registerEvents(plugin, new SettingsGui());
        Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "§2has been enabled!");
        // Defaults are written only when all three files are absent. If any one exists, none are
        // created or overwritten, so edited settings survive restarts.
        if(!FileSave.getCFileNoTest("world").exists() && !FileSave.getCFileNoTest("world_nether").exists() && !FileSave.getCFileNoTest("world_the_end").exists()) {
            try {
                FileConfiguration c = FileSave.getConf("world");
                c.set("enabled", true);
                // A chance of 100 makes every eligible break pass the listener's roll. Each ore
                // amount of 3 then drops three extra items.
                c.set("chance", (100));
                // Setting null removes the ignore key from the file.
                c.set("ignore", null);
                c.set("blocks.DIAMOND_ORE", (3));
                c.set("blocks.EMERALD_ORE", (3));
                c.set("blocks.REDSTONE_ORE", (3));
                c.set("blocks.LAPIS_ORE", (3));
                c.set("blocks.NETHER_QUARTZ_ORE", (3));
                c.set("blocks.IRON_ORE", (3));
                c.set("blocks.GOLD_ORE", (3));
                c.set("blocks.COAL_ORE", (3));
                c.save(FileSave.getCFile("world"));
                FileConfiguration c2 = FileSave.getConf("world_nether");
                c2.set("enabled", true);
                c2.set("chance", (100));
                c2.set("ignore", null);
                c2.set("blocks.DIAMOND_ORE", (3));
                c2.set("blocks.EMERALD_ORE", (3));
                c2.set("blocks.REDSTONE_ORE", (3));
                c2.set("blocks.LAPIS_ORE", (3));
                c2.set("blocks.NETHER_QUARTZ_ORE", (3));
                c2.set("blocks.IRON_ORE", (3));
                c2.set("blocks.GOLD_ORE", (3));
                c2.set("blocks.COAL_ORE", (3));
                c2.save(FileSave.getCFile("world_nether"));
                FileConfiguration c3 = FileSave.getConf("world_the_end");
                // The End starts disabled, while the overworld and the Nether start enabled.
                c3.set("enabled", false);
                c3.set("chance", (100));
                c3.set("ignore", null);
                c3.set("blocks.DIAMOND_ORE", (3));
                c3.set("blocks.EMERALD_ORE", (3));
                c3.set("blocks.REDSTONE_ORE", (3));
                c3.set("blocks.LAPIS_ORE", (3));
                c3.set("blocks.NETHER_QUARTZ_ORE", (3));
                c3.set("blocks.IRON_ORE", (3));
                c3.set("blocks.GOLD_ORE", (3));
                c3.set("blocks.COAL_ORE", (3));
                c3.save(FileSave.getCFile("world_the_end"));
            }
            catch (IOException ex) {
                // One try covers all three saves, so a failure skips the files after it.
                Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "§4error: cant create config!");
            }
        }

    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "§chas been disabled!");
    }
    /**
     * Registers each listener with the plugin manager in the order given.
     */
    public static void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }
}
