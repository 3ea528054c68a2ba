/* Stand-in for the Minecraft 1.14 server, which can't be had here: only what the plug-in and the stand-in server call. */
package org.bukkit.craftbukkit.v1_14_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    private final String name;
    private final List<ItemStack> drops = new ArrayList<>();

    public CraftWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** Keeps the item lying in this world, and prints it. */
    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The location is ignored, unlike on a real server, which spawns the item entity near it.
        drops.add(item);
        System.out.println("(" + name + ": " + CraftServer.plain(item.toString()) + " dropped)");
        return () -> item;
    }

    /** The items lying in this world. */
    public List<ItemStack> getDrops() {
        return drops;
    }
}
