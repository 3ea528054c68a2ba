/* Stand-in for the Minecraft 1.14 server's Bukkit API, which can't be had here: only what the plug-in and the stand-in server call. */
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, BEACON, COAL, COAL_ORE, DIAMOND, DIAMOND_ORE, EMERALD, EMERALD_ORE, EXPERIENCE_BOTTLE,
    GOLD_INGOT, GOLD_ORE, GOLDEN_PICKAXE, IRON_INGOT, IRON_ORE, LAPIS_LAZULI, LAPIS_ORE, LIME_DYE,
    NETHER_QUARTZ_ORE, QUARTZ, REDSTONE, REDSTONE_BLOCK, REDSTONE_ORE;

    /** The material of that name, in any case and with an optional "minecraft:", or null. */
    public static Material matchMaterial(String name) {
        // Other non-word characters stay here; Bukkit removes them.
        String wanted = name.toUpperCase(Locale.ENGLISH).replaceFirst("^MINECRAFT:", "").replace(' ', '_');
        for (Material material : values()) {
            if (material.name().equals(wanted)) {
                return material;
            }
        }
        return null;
    }
}
