/* Stand-in for the Minecraft 1.14 server's Bukkit API, which can't be had here: only what the plug-in and the stand-in server call. */
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    int getSize();

    /** The item in that slot, or null. */
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    /** Puts each item in the first empty slot; returns those that found none, by their index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    InventoryHolder getHolder();
}
