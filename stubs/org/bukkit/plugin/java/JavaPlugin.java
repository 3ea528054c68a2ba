/* Stand-in for the Minecraft 1.14 server's Bukkit API, which can't be had here: only what the plug-in and the stand-in server call. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;

    /** Called by the server when it loads the plug-in, before onEnable. */
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** The command that plugin.yml declares under that name. */
    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /** Writes config.yml in the data folder. */
    public void saveConfig() {
        File file = new File(dataFolder, "config.yml");
        try {
            // Saves back what is on disk, unlike Bukkit, which writes the config held in memory.
            YamlConfiguration.loadConfiguration(file).save(file);
        } catch (IOException ex) {
            System.out.println("Could not save " + file + ": " + ex);
        }
    }
}
