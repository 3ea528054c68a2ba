/*
 * Adds extra ore drops when a player breaks a block. It loads the settings for the player's world,
 * then checks that the world is enabled, that the player has vipfortune.use or is op, and that the
 * held item's enchantments do not mention silk. It then records the broken block type under the
 * player's name in the LastBlockMined file. On a random roll under the world's chance, it reads
 * that type back and drops the matching item at the block, in the amount stored under
 * blocks.<type>. The event is not cancelled, so normal drops still happen.
 */
package pribenex;

import java.io.IOException;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import pribenex.configurations.FileSave;
import pribenex.configurations.Prefix;

public class listener implements Listener {

    private final JavaPlugin plugin;

    public listener(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        // Settings are keyed by world name, the same name the commands take.
        FileConfiguration config = FileSave.getConf(p.getWorld().getName());
        FileConfiguration cfg = FileSave.getConf("LastBlockMined");
        Random random = new Random();
        // The roll happens on every break, before any of the checks below.
        int chance = random.nextInt(100);
        int theChance = config.getInt("chance");
        // A world file without "enabled" counts as enabled. A missing "chance" reads as 0, which
        // never passes.
        if(config.getBoolean("enabled", true)){
        // The enchantment map is turned into text and searched for lowercase "silk". A held item
        // whose enchantment text contains it gets no extra drops.
        if((p.hasPermission("vipfortune.use") || p.isOp())&&(!p.getInventory().getItemInMainHand().getEnchantments().toString().contains("silk"))) {

                try {
                    // The type is written to disk on every break that passes the checks, even when
                    // the roll later fails. It replaces the player's previous entry.
                    cfg.set(p.getName(), e.getBlock().getType().toString());
                    cfg.save(FileSave.getCFile("LastBlockMined"));
                } catch (IOException ex) {
                    Bukkit.getConsoleSender().sendMessage(Prefix.prefix + "§4error: §d" +ex);
                }

                // nextInt(100) gives 0 to 99 and the comparison uses <, so a chance of 0 never
                // succeeds and any value of 100 or more always succeeds. For example, a chance of
                // 50 succeeds on rolls 0 to 49, 50 times in 100.
                if (chance < theChance) {
                    // This is read back from the configuration just set, so m is the type of the
                    // block broken in this event.
                    String m = cfg.getString(p.getName());

                    if (m.equals("DIAMOND_ORE") || m.equals("EMERALD_ORE") || m.equals("COAL_ORE") || m.equals("REDSTONE_ORE")) {
                        // Removing "_ORE" gives the item name, e.g. DIAMOND_ORE becomes DIAMOND
                        // and COAL_ORE becomes COAL. With the default amount of 3, that means
                        // three extra diamonds.
                        ItemStack drop = new ItemStack(Material.matchMaterial(m.replace("_ORE", "")));
                        drop.setAmount(config.getInt("blocks."+m));
                        e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                    }
                    if (m.equals("GOLD_ORE") || m.equals("IRON_ORE")) {
                        // Gold and iron drop ingots, e.g. IRON_ORE becomes IRON_INGOT.
                        ItemStack drop = new ItemStack(Material.matchMaterial(m.replace("_ORE", "_INGOT")));
                        drop.setAmount(config.getInt("blocks."+m));
                        e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                    }
                    if (m.equals("GLOWING_REDSTONE_ORE")) {
                        ItemStack drop = new ItemStack(Material.matchMaterial(m.replace("GLOWING_REDSTONE_ORE", "REDSTONE")));
                        drop.setAmount(config.getInt("blocks."+m));
                        e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                    }
                    if (m.equals("NETHER_QUARTZ_ORE")) {
                        // The quartz ore name is replaced whole, because removing "_ORE" would not
                        // give QUARTZ.
                        ItemStack drop = new ItemStack(Material.matchMaterial(m.replace("NETHER_QUARTZ_ORE", "QUARTZ")));
                        drop.setAmount(config.getInt("blocks."+m));
                        e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                    }
                    if (m.equals("LAPIS_ORE")) {
                        // The item is named directly, because LAPIS alone is not the item's name.
                        ItemStack drop = new ItemStack(Material.LAPIS_LAZULI);
                        drop.setAmount(config.getInt("blocks.LAPIS_ORE"));
                        e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), drop);
                    }
                }
            }
        }
    }
}
