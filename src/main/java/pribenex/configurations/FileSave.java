package pribenex.configurations;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import pribenex.Main;

/**
 * One YAML file a name, "<name>.yml", in the plugin's data folder. The names are world names and
 * "LastBlockMined".
 */
public class FileSave {

    /** The file, touching nothing on disk. */
    public static File getCFileNoTest(String name) {
        return new File(Main.plugin.getDataFolder(), name + ".yml");
    }

    /** The same file, once the data folder exists. The file itself is not created. */
    public static File getCFile(String name) {
        // Its result is ignored: mkdirs gives false both when the folder already exists and when
        // it can't be made.
        Main.plugin.getDataFolder().mkdirs();
        return getCFileNoTest(name);
    }

    /** The file loaded afresh, or an empty configuration where it does not exist. */
    public static FileConfiguration getConf(String name) {
        // Uses the file without mkdirs, so reading never creates the data folder.
        return YamlConfiguration.loadConfiguration(getCFileNoTest(name));
    }
}
