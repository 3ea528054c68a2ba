/* Stand-in for the Minecraft 1.14 server's Bukkit API, which can't be had here: only what the plug-in and the stand-in server call. */
package org.bukkit;

/** Where a block is; the stand-in keeps no coordinates. */
public class Location {
}
