/*
 * Runs an in-game settings menu that edits a per-world configuration obtained from FileSave. A
 * player with the permission or operator status drops a specially marked item, which opens a
 * nine-slot main menu. From there they can toggle the enabled flag or open a second menu of ore
 * values. Choosing a number to edit closes the menu and saves the player's name into that config
 * key, with the previous value kept under "ignore". The chat handler then finds the player by that
 * name, writes their typed number into the key, or restores the old value on "exit" or on a
 * non-number.
 */
package pribenex;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pribenex.configurations.FileSave;
import pribenex.configurations.Prefix;

/**
 * Holds both menus, so onClick can tell its own inventories from any other by comparing the holder
 * with this instance. It then uses the view title to tell the two menus apart.
 */
public class SettingsGui implements InventoryHolder, Listener {

    /**
     * The title is matched word for word in onClick, so changing it here also means changing the
     * comparison there. The same applies to inv2.
     */
    private final Inventory inv = Bukkit.createInventory(this,9,"VipFortune Settings");
    /**
     * Ore menu: slots 0 to 7 are ore values and slot 8 returns to the main menu.
     */
    private final Inventory inv2 = Bukkit.createInventory(this,9,"VipFortune Ore Settings");

    /**
     * Returns only the main menu, even though inv2 also names this instance as its holder.
     */
    public Inventory getInventory(){
        return inv;
    }

    /**
     * Rebuilds slots 0 to 2 from the opening player's current world config. Slots 3 to 8 stay
     * empty. Because inv is shared by every viewer of this instance, a refresh from another world
     * changes what all of them see.
     */
    public void GUIcontent(Player p){
        FileConfiguration config = FileSave.getConf(p.getWorld().getName());
        // getInt puts the number into the label, so a stored 25 shows as "Chance: 25%".
        inv.setItem(0,addI(Material.EXPERIENCE_BOTTLE,"§9Chance: §6" + config.getInt("chance") + "%","(only in world '" + p.getWorld().getName()+"')"));
        inv.setItem(1,addI(Material.GOLDEN_PICKAXE,"§9Ore drop quantity","(only in world '" + p.getWorld().getName()+"')"));
        // config.get is shown as stored, so a boolean appears as "true" or "false".
        inv.setItem(2,addI(Material.BEACON,"§9Enabled: " + config.get("enabled"),"(only in world '" + p.getWorld().getName()+"')"));
    }

    /**
     * The slot order here must match the slot-to-key mapping in the ore branch of onClick. For
     * example, slot 0 is the diamond key in both places.
     */
    public void GUIcontent2(Player p){
        FileConfiguration config = FileSave.getConf(p.getWorld().getName());
        inv2.setItem(0,addI(Material.DIAMOND_ORE,"§9DIAMOND_ORE: §6"+ config.getInt("blocks.DIAMOND_ORE")));
        inv2.setItem(1,addI(Material.EMERALD_ORE,"§9EMERALD_ORE: §6" + config.getInt("blocks.EMERALD_ORE")));
        inv2.setItem(2,addI(Material.REDSTONE_ORE,"§9REDSTONE_ORE: §6" + config.getInt("blocks.REDSTONE_ORE")));
        inv2.setItem(3,addI(Material.LAPIS_ORE,"§9LAPIS_ORE: §6" + config.getInt("blocks.LAPIS_ORE")));
        inv2.setItem(4,addI(Material.NETHER_QUARTZ_ORE,"§9NETHER_QUARTZ_ORE: §6" + config.getInt("blocks.NETHER_QUARTZ_ORE")));
        inv2.setItem(5,addI(Material.IRON_ORE,"§9IRON_ORE: §6" + config.getInt("blocks.IRON_ORE")));
        inv2.setItem(6,addI(Material.GOLD_ORE,"§9GOLD_ORE: §6" + config.getInt("blocks.GOLD_ORE")));
        inv2.setItem(7,addI(Material.COAL_ORE,"§9COAL_ORE: §6" + config.getInt("blocks.COAL_ORE")));
        // Slot 8 holds no value; clicking it in onClick reopens the main menu.
        inv2.setItem(8,addI(Material.REDSTONE_BLOCK,"§9MAIN MENU"));
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        Player p = e.getPlayer();
        // Players who are neither operators nor holders of the permission drop items normally,
        // because the event is left untouched.
        if(p.hasPermission("vipfortune.command") || p.isOp()) {
            try {
                // The lore list's toString joins all lines as "[a, b]", so the marker text can sit
                // in any lore line. An item with no meta or no lore reaches the
                // NullPointerException catch and drops as usual.
                if (e.getItemDrop().getItemStack().getItemMeta().getLore().toString().contains("Drop to access GUI!")) {
                    // Cancelling keeps the marked item in the player's inventory, so it can be
                    // dropped again to reopen the menu.
                    e.setCancelled(true);
                    openGUI(p);
                }
            } catch(NullPointerException ex){
                // dropped item has no meta or lore
            }
        }
    }

    /**
     * Builds a one-item stack with the given display name and lore lines in order. With no lore
     * arguments, the item gets an empty lore list.
     */
    public ItemStack addI(Material material, String name, String... lore) {
        ItemStack item = new ItemStack(material, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        ArrayList<String> metalore = new ArrayList<>();
        // Each vararg becomes one lore line; the GUIcontent calls pass zero or one.
        for (String lorecomments : lore) {
            metalore.add(lorecomments);
        }
        meta.setLore(metalore);
        item.setItemMeta(meta);
        return item;
    }


    @EventHandler
    public void onClick(InventoryClickEvent e){
        if(e.getInventory().getHolder() == this) {
            // Every click in these menus is cancelled. Items cannot be taken out or swapped in
            // with number keys.
            e.setCancelled(true);
            // The cast assumes the clicker is a Player, as for menus opened through openGUI or
            // openGUI2.
            Player p = (Player) e.getWhoClicked();
            // The config is picked by the world the player is in at click time. The chat handler
            // looks it up again by world, so an edit is only found while the player stays in that
            // world.
            FileConfiguration cfg = FileSave.getConf(p.getWorld().getName());
            // Editing a value: the old value goes to "ignore" and the key holds the player's name until they answer in chat
            if(e.getView().getTitle().equals("VipFortune Settings")) {
                // Raw slots 0 to 8 are the top menu; clicks in the player's own inventory have
                // higher raw slots and are only cancelled.
                if (e.getRawSlot() == 0) {
                    p.sendMessage(ChatColor.AQUA + "Type new drop chance in chat or type 'exit' to exit.");
                    // The old value must be copied to "ignore" before the next line overwrites
                    // "chance" with the name. Otherwise an exit would have nothing to restore.
                    // "ignore" holds one value per world config, so a second edit started before
                    // the first ends replaces it.
                    cfg.set("ignore", cfg.getInt("chance"));
                    cfg.set("chance", p.getName());
                    // Closing the menu lets the player type the answer in chat.
                    p.closeInventory();
                    try {
                        // The save writes the marker to the world's file. The chat handler relies
                        // on reading the name from the key through FileSave.getConf.
                        cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    } catch (IOException ex) {
                        p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                    }
                }
                // Slot 1 only switches to the ore menu; nothing is saved.
                if (e.getRawSlot() == 1) {
                    p.closeInventory();
                    openGUI2(p);
                }
                if (e.getRawSlot() == 2) {
                    // Only a plain right click disables and a plain left click enables. Shift,
                    // middle and other click types leave the flag as it is.
                    if (e.getClick().equals(ClickType.RIGHT)) {
                        cfg.set("enabled", false);
                        try {
                            cfg.save(FileSave.getCFile(p.getWorld().getName()));
                        } catch (IOException ignored) {

                        }
                        // Closing and reopening the menu reruns GUIcontent, so the label shows the
                        // new flag.
                        p.closeInventory();
                        openGUI(p);
                    }
                    if (e.getClick().equals(ClickType.LEFT)) {
                        cfg.set("enabled", true);
                        try {
                            cfg.save(FileSave.getCFile(p.getWorld().getName()));
                        } catch (IOException ignored) {

                        }
                        p.closeInventory();
                        openGUI(p);
                    }
                }
                // Slots 3 to 8 of the main menu have no items and no action.
                if (e.getRawSlot() == 3) {

                }
                if (e.getRawSlot() == 4) {

                }
                if (e.getRawSlot() == 5) {

                }
                if (e.getRawSlot() == 6) {

                }
                if (e.getRawSlot() == 7) {

                }
                if (e.getRawSlot() == 8) {

                }
            }
            // Each of slots 0 to 7 follows the same steps as the chance slot for its own "blocks."
            // key: prompt, keep the old value in "ignore", store the name, close and save.
            if(e.getView().getTitle().equals("VipFortune Ore Settings")){
                if (e.getRawSlot() == 0) {
                    p.sendMessage(ChatColor.AQUA + "Type number in chat to change extra diamond drop or type 'exit' to exit.");
                    // Unlike the chance slot, get keeps the stored value as it is. On exit, the
                    // chat handler still reads it back with getInt.
                    cfg.set("ignore", cfg.get("blocks.DIAMOND_ORE"));
                    cfg.set("blocks.DIAMOND_ORE", p.getName());
                    p.closeInventory();
                    try {
                        cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    } catch (IOException ex) {
                        p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                    }
                }
                if (e.getRawSlot() == 1) {
                    p.sendMessage(ChatColor.AQUA + "Type number in chat to change extra emerald drop or type 'exit' to exit.");
                    cfg.set("ignore", cfg.get("blocks.EMERALD_ORE"));
                    cfg.set("blocks.EMERALD_ORE", p.getName());
                    p.closeInventory();
                    try {
                        cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    } catch (IOException ex) {
                        p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                    }
                }
                if (e.getRawSlot() == 2) {
                    p.sendMessage(ChatColor.AQUA + "Type number in chat to change extra redstone drop or type 'exit' to exit.");
                    cfg.set("ignore", cfg.get("blocks.REDSTONE_ORE"));
                    cfg.set("blocks.REDSTONE_ORE", p.getName());
                    p.closeInventory();
                    try {
                        cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    } catch (IOException ex) {
                        p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                    }
                }
                if (e.getRawSlot() == 3) {
                    p.sendMessage(ChatColor.AQUA + "Type number in chat to change extra lapis drop or type 'exit' to exit.");
                    cfg.set("ignore", cfg.get("blocks.LAPIS_ORE"));
                    cfg.set("blocks.LAPIS_ORE", p.getName());
                    p.closeInventory();
                    try {
                        cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    } catch (IOException ex) {
                        p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                    }
                }
                if (e.getRawSlot() == 4) {
                    p.sendMessage(ChatColor.AQUA + "Type number in chat to change extra quartz drop or type 'exit' to exit.");
                    cfg.set("ignore", cfg.get("blocks.NETHER_QUARTZ_ORE"));
                    cfg.set("blocks.NETHER_QUARTZ_ORE", p.getName());
                    p.closeInventory();
                    try {
                        cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    } catch (IOException ex) {
                        p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                    }
                }
                if (e.getRawSlot() == 5) {
                    p.sendMessage(ChatColor.AQUA + "Type number in chat to change extra iron drop or type 'exit' to exit.");
                    cfg.set("ignore", cfg.get("blocks.IRON_ORE"));
                    cfg.set("blocks.IRON_ORE", p.getName());
                    p.closeInventory();
                    try {
                        cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    } catch (IOException ex) {
                        p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                    }
                }
                if (e.getRawSlot() == 6) {
                    p.sendMessage(ChatColor.AQUA + "Type number in chat to change extra gold drop or type 'exit' to exit.");
                    cfg.set("ignore", cfg.get("blocks.GOLD_ORE"));
                    cfg.set("blocks.GOLD_ORE", p.getName());
                    p.closeInventory();
                    try {
                        cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    } catch (IOException ex) {
                        p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                    }
                }
                if (e.getRawSlot() == 7) {
                    p.sendMessage(ChatColor.AQUA + "Type number in chat to change extra coal drop or type 'exit' to exit.");
                    cfg.set("ignore", cfg.get("blocks.COAL_ORE"));
                    cfg.set("blocks.COAL_ORE", p.getName());
                    p.closeInventory();
                    try {
                        cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    } catch (IOException ex) {
                        p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                    }
                }
                // Returns to the main menu, which is rebuilt from the player's world config.
                if (e.getRawSlot() == 8) {
                    p.closeInventory();
                    openGUI(p);
                }
            }
        }
    }

    @EventHandler
    public void chat(AsyncPlayerChatEvent e){
        Player p = e.getPlayer();
        // The lookup uses the world the player is in when chatting, so a marker saved in another
        // world's config is not matched here.
        FileConfiguration cfg = FileSave.getConf(p.getWorld().getName());
        // The key holds the player's name only while an edit is pending; once the edit ends, it
        // holds a number again.
        if(p.getName().equalsIgnoreCase(cfg.getString("chance"))) {
            // Any message containing "exit" counts, so "exit now" leaves the editor too, as does a
            // reply that is no whole number. The key gets back the old value from "ignore" as an int.
            if(e.getMessage().contains("exit") || notANumber(p, e.getMessage())){
                // The reply is cancelled, so the exit word or bad number is not broadcast to other
                // players.
                e.setCancelled(true);
                // The value kept in "ignore" goes back into the key, which also removes the name,
                // so later messages pass through as normal chat.
                cfg.set("chance", cfg.getInt("ignore"));
                p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Successfully exited editor! ");
                try {
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                } catch (NumberFormatException ignored){

                }
                // Returning here skips all the ore checks below. If the same name also sat in an
                // ore key, that edit stays pending until the next message.
                return;
            }
            // Reaching this branch means notANumber already parsed the text, so parseInt cannot
            // throw here. For example, "40" stores 40 and replies "New chance is: 40%".
            if(!e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage());
                try {
                    cfg.set("chance", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    // The cancel comes after the save, so if the save throws, the reply is not
                    // cancelled and appears in public chat.
                    e.setCancelled(true);
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "New chance is: " + ChatColor.GOLD + i + ChatColor.AQUA + "%");
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
            // A reply such as "25%" loses the sign and stores 25. Since every "%" is removed,
            // "2%5" stores 25 as well.
            if(e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage().replace("%",""));
                try {
                    cfg.set("chance", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "New chance is: " + ChatColor.GOLD + i + ChatColor.AQUA + "%");
                    e.setCancelled(true);
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
        }

        // Diamond edits follow the same flow as chance, but the reply speaks of an extra drop.
        // This block also runs after a successful chance edit in the same message if the same name
        // sits in this key.
        if(p.getName().equalsIgnoreCase(cfg.getString("blocks.DIAMOND_ORE"))) {
            if(e.getMessage().contains("exit") || notANumber(p, e.getMessage())){
                e.setCancelled(true);
                // Restores the value that onClick copied from "blocks.DIAMOND_ORE" into "ignore",
                // read back as an int.
                cfg.set("blocks.DIAMOND_ORE", cfg.getInt("ignore"));
                p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Successfully exited editor! ");
                try {
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                } catch (NumberFormatException ignored){

                }
                return;
            }
            if(!e.getMessage().contains("%")) {
                // For example, "3" stores 3 and replies "Extra diamond drop was set to: 3."
                Integer i = Integer.parseInt(e.getMessage());
                try {
                    cfg.set("blocks.DIAMOND_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    e.setCancelled(true);
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra diamond drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
            if(e.getMessage().contains("%")) {
                // "%" is stripped here as well, so "3%" also stores 3, even though the reply shows
                // no percent sign.
                Integer i = Integer.parseInt(e.getMessage().replace("%",""));
                try {
                    cfg.set("blocks.DIAMOND_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra diamond drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                    e.setCancelled(true);
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
        }

        // Emerald edit, handled exactly as the diamond one but for "blocks.EMERALD_ORE".
        if(p.getName().equalsIgnoreCase(cfg.getString("blocks.EMERALD_ORE"))) {
            if(e.getMessage().contains("exit") || notANumber(p, e.getMessage())){
                e.setCancelled(true);
                cfg.set("blocks.EMERALD_ORE", cfg.getInt("ignore"));
                p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Successfully exited editor! ");
                try {
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                } catch (NumberFormatException ignored){

                }
                return;
            }
            if(!e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage());
                try {
                    cfg.set("blocks.EMERALD_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    e.setCancelled(true);
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra emerald drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
            if(e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage().replace("%",""));
                try {
                    cfg.set("blocks.EMERALD_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra emerald drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                    e.setCancelled(true);
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
        }

        // Redstone edit with the same steps for "blocks.REDSTONE_ORE".
        if(p.getName().equalsIgnoreCase(cfg.getString("blocks.REDSTONE_ORE"))) {
            if(e.getMessage().contains("exit") || notANumber(p, e.getMessage())){
                e.setCancelled(true);
                cfg.set("blocks.REDSTONE_ORE", cfg.getInt("ignore"));
                p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Successfully exited editor! ");
                try {
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                } catch (NumberFormatException ignored){

                }
                return;
            }
            if(!e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage());
                try {
                    cfg.set("blocks.REDSTONE_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    e.setCancelled(true);
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra redstone drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
            if(e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage().replace("%",""));
                try {
                    cfg.set("blocks.REDSTONE_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra redstone drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                    e.setCancelled(true);
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
        }

        // Lapis edit with the same steps for "blocks.LAPIS_ORE".
        if(p.getName().equalsIgnoreCase(cfg.getString("blocks.LAPIS_ORE"))) {
            if(e.getMessage().contains("exit") || notANumber(p, e.getMessage())){
                e.setCancelled(true);
                cfg.set("blocks.LAPIS_ORE", cfg.getInt("ignore"));
                p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Successfully exited editor! ");
                try {
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                } catch (NumberFormatException ignored){

                }
                return;
            }
            if(!e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage());
                try {
                    cfg.set("blocks.LAPIS_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    e.setCancelled(true);
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra LAPIS drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
            if(e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage().replace("%",""));
                try {
                    cfg.set("blocks.LAPIS_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra LAPIS drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                    e.setCancelled(true);
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
        }

        // Nether quartz edit with the same steps for "blocks.NETHER_QUARTZ_ORE".
        if(p.getName().equalsIgnoreCase(cfg.getString("blocks.NETHER_QUARTZ_ORE"))) {
            if(e.getMessage().contains("exit") || notANumber(p, e.getMessage())){
                e.setCancelled(true);
                cfg.set("blocks.NETHER_QUARTZ_ORE", cfg.getInt("ignore"));
                p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Successfully exited editor! ");
                try {
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                } catch (NumberFormatException ignored){

                }
                return;
            }
            if(!e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage());
                try {
                    cfg.set("blocks.NETHER_QUARTZ_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    e.setCancelled(true);
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra NETHER_QUARTZ_ORE drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
            if(e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage().replace("%",""));
                try {
                    cfg.set("blocks.NETHER_QUARTZ_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra NETHER_QUARTZ_ORE drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                    e.setCancelled(true);
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
        }

        // Iron edit with the same steps for "blocks.IRON_ORE".
        if(p.getName().equalsIgnoreCase(cfg.getString("blocks.IRON_ORE"))) {
            if(e.getMessage().contains("exit") || notANumber(p, e.getMessage())){
                e.setCancelled(true);
                cfg.set("blocks.IRON_ORE", cfg.getInt("ignore"));
                p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Successfully exited editor! ");
                try {
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                } catch (NumberFormatException ignored){

                }
                return;
            }
            if(!e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage());
                try {
                    cfg.set("blocks.IRON_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    e.setCancelled(true);
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra IRON_ORE drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
            if(e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage().replace("%",""));
                try {
                    cfg.set("blocks.IRON_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra IRON_ORE drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                    e.setCancelled(true);
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
        }

        // Gold edit with the same steps for "blocks.GOLD_ORE".
        if(p.getName().equalsIgnoreCase(cfg.getString("blocks.GOLD_ORE"))) {
            if(e.getMessage().contains("exit") || notANumber(p, e.getMessage())){
                e.setCancelled(true);
                cfg.set("blocks.GOLD_ORE", cfg.getInt("ignore"));
                p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Successfully exited editor! ");
                try {
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                } catch (NumberFormatException ignored){

                }
                return;
            }
            if(!e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage());
                try {
                    cfg.set("blocks.GOLD_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    e.setCancelled(true);
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra GOLD_ORE drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
            if(e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage().replace("%",""));
                try {
                    cfg.set("blocks.GOLD_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra GOLD_ORE drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                    e.setCancelled(true);
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
        }

        // Coal edit, the last key checked, with the same steps for "blocks.COAL_ORE".
        if(p.getName().equalsIgnoreCase(cfg.getString("blocks.COAL_ORE"))) {
            if(e.getMessage().contains("exit") || notANumber(p, e.getMessage())){
                e.setCancelled(true);
                cfg.set("blocks.COAL_ORE", cfg.getInt("ignore"));
                p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Successfully exited editor! ");
                try {
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                } catch (NumberFormatException ignored){

                }
                return;
            }
            if(!e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage());
                try {
                    cfg.set("blocks.COAL_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    e.setCancelled(true);
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra COAL_ORE drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
            if(e.getMessage().contains("%")) {
                Integer i = Integer.parseInt(e.getMessage().replace("%",""));
                try {
                    cfg.set("blocks.COAL_ORE", i);
                    cfg.save(FileSave.getCFile(p.getWorld().getName()));
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Extra COAL_ORE drop was set to: " + ChatColor.GOLD + i + ChatColor.AQUA + ".");
                    e.setCancelled(true);
                } catch (IOException ex) {
                    p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: 418");
                }
            }
        }

    }

    /**
     * True, once the player is told, when the chat reply, without its "%", is no whole number, so
     * the edit ends as on "exit".
     */
    private boolean notANumber(Player p, String message){
        try {
            // The check strips "%" the same way the callers do before parsing, so whatever passes
            // here also parses there. For example, "7%" gives false, while "seven" or "" gives
            // true. Values beyond the int range also fail to parse and count as non-numbers.
            Integer.parseInt(message.replace("%",""));
            return false;
        } catch (NumberFormatException ex) {
            p.sendMessage(Prefix.prefix + ChatColor.AQUA + "Error: " + ChatColor.GOLD + message + ChatColor.AQUA + " is not a number!");
            return true;
        }
    }

    /**
     * Opens the shared inventory, then fills it from the player's world config. Since the open
     * inventory is live, items set after opening still show.
     */
    public void openGUI(Player p){
        p.openInventory(inv);
        GUIcontent(p);
    }

    /**
     * Same as openGUI, but for the ore menu and GUIcontent2.
     */
    public void openGUI2(Player p){
        p.openInventory(inv2);
        GUIcontent2(p);
    }



}
