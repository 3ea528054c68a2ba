/* Stand-in for the Minecraft 1.14 server's Bukkit API, which can't be had here: only what the plug-in and the stand-in server call. */
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment SILK_TOUCH = new Enchantment("minecraft:silk_touch");

    private final String key;

    private Enchantment(String key) {
        this.key = key;
    }

    /** Holds the key, as a real server's enchantments print. */
    @Override
    public String toString() {
        return "Enchantment[" + key + "]";
    }
}
