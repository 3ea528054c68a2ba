/* Stand-in for the Minecraft 1.14 server, which can't be had here: only what the plug-in and the stand-in server call. */
package org.bukkit.craftbukkit.v1_14_R1.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.World;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.craftbukkit.v1_14_R1.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {
    private final String name;
    private final World world;
    private final boolean op;
    private final Collection<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private final CraftInventory inventory = new CraftInventory(null, 36, "Inventory");
    private InventoryView view;

    public CraftPlayer(String name, World world, boolean op, Collection<String> permissions) {
        this.name = name;
        this.world = world;
        this.op = op;
        this.permissions = permissions;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** An operator has every permission, as each one here defaults to op. */
    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    /** Prints the message, without colour codes, and keeps it. */
    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + CraftServer.plain(message));
    }

    /** Every message this player has been sent. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory menu) {
        view = new InventoryView(menu, this, ((CraftInventory) menu).getTitle());
        return view;
    }

    @Override
    public InventoryView getOpenInventory() {
        // Null with no menu open, unlike Bukkit, which gives the player's own inventory view.
        return view;
    }

    @Override
    public void closeInventory() {
        view = null;
    }
}
