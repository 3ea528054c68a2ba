/*
 * Drives the VipFortune plug-in through whole scenarios and checks four kinds of result: the text
 * players and the console receive, the YAML files under plugins/VipFortune, the items dropped in a
 * world, and the menus a player has open. Each scenario starts from the player Steve, an op in
 * "world", and the default files the plug-in writes on enable. Scenarios act through CraftServer
 * action lines and read each file again from disk, so a check sees only what the plug-in has
 * saved. Some events are fired directly, so a test can tell whether a listener cancelled them.
 */
package pribenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.craftbukkit.v1_14_R1.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server on its own folder, loads the plug-in from plugin.yml and acts as players. */
class VipFortuneTest {
    /**
     * The eight ores in the order the ore menu shows them in slots 0 to 7. The final menu check
     * relies on IRON_ORE being index 5.
     */
    private static final String[] ORES = {"DIAMOND_ORE", "EMERALD_ORE", "REDSTONE_ORE", "LAPIS_ORE", "NETHER_QUARTZ_ORE", "IRON_ORE", "GOLD_ORE", "COAL_ORE"};

    /**
     * JUnit makes a new empty folder for every test, so files written by one test never reach
     * another.
     */
    @TempDir
    File folder;
    CraftServer server;
    CraftPlayer steve;

    @BeforeEach
    void start() throws Exception {
        server = new CraftServer(folder);
        server.load();
        // The word "op" after the world makes Steve an operator; any other words there are granted
        // as permissions instead.
        server.run("Steve join world op");
        steve = server.getPlayer("Steve");
    }

    /** What the player is sent from now on, without colour codes, one line each. */
    private String says(String player, String... actions) {
        // This is the player's live message list, so its size before acting marks where new
        // messages begin. For example, with 4 messages before and 6 after, only messages 5 and 6
        // are returned, joined by a newline.
        List<String> messages = server.getPlayer(player).getMessages();
        int from = messages.size();
        for (String action : actions) {
            // run catches a malformed action and only prints it, so a typo here fails through a
            // later assertion, not an exception.
            server.run(player + " " + action);
        }
        return messages.subList(from, messages.size()).stream().map(CraftServer::plain).collect(Collectors.joining("\n"));
    }

    /**
     * This matches the plug-in's data folder, plugins/<name from plugin.yml> under the server
     * folder, plus the "<name>.yml" form FileSave uses.
     */
    private File file(String name) {
        return new File(folder, "plugins/VipFortune/" + name + ".yml");
    }

    private FileConfiguration conf(String name) {
        // A missing file gives an empty configuration, so get returns null rather than failing.
        return YamlConfiguration.loadConfiguration(file(name));
    }

    private List<ItemStack> drops(String world) {
        return server.getWorld(world).getDrops();
    }

    private boolean cancelled(Event event) {
        // Listeners are called directly rather than through run, so the caller reads the cancel
        // flag itself.
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private Inventory menu() {
        // Only valid while a menu is open, because getOpenInventory is null otherwise, as the chat
        // test asserts.
        return steve.getOpenInventory().getTopInventory();
    }

    @Test
    void enablingWritesTheDefaultWorldsAndStoppingSaysSo() throws Exception {
        // Index 0 is the enable notice and index 1 the later disable notice, so nothing else may
        // reach the console in between.
        assertTrue(server.getConsoleMessages().get(0).endsWith("has been enabled!"));
        for (String world : new String[] {"world", "world_nether", "world_the_end"}) {
            FileConfiguration c = conf(world);
            // world_the_end is written disabled and the other two enabled. All three get chance
            // 100, no ignore key and 3 for each ore.
            assertEquals(!world.equals("world_the_end"), c.get("enabled"), world);
            assertEquals(100, c.get("chance"));
            assertNull(c.get("ignore"));
            for (String ore : ORES) {
                assertEquals(3, c.get("blocks." + ore), ore);
            }
        }
        server.stop();
        assertTrue(server.getConsoleMessages().get(1).endsWith("has been disabled!"));

        // A second load on the same folder must not recreate deleted world files, so the defaults
        // are not written again on every enable.
        assertTrue(file("world").delete() && file("world_nether").delete());
        new CraftServer(folder).load();
        assertFalse(file("world").exists() || file("world_nether").exists());
    }

    @Test
    void enableAndDisableSetTheWorldsSwitch() {
        // "add" and "rem" act like enable and disable on the world's switch.
        assertTrue(says("Steve", "/vf disable world").endsWith("World(world) has been disabled!"));
        assertEquals(false, conf("world").get("enabled"));
        says("Steve", "/vf add world");
        assertEquals(true, conf("world").get("enabled"));
        says("Steve", "/vf rem world");
        assertEquals(false, conf("world").get("enabled"));
        assertTrue(says("Steve", "/vf enable world_the_end").endsWith("has been enabled!"));
        assertEquals(true, conf("world_the_end").get("enabled"));

        assertTrue(says("Steve", "/vf enable").endsWith("Usage: /vf enable <world>"));
        // run splits on single spaces, so "disable  world" gives the arguments "disable", "" and
        // "world". The plug-in answers with the usage text and world stays disabled.
        assertTrue(says("Steve", "/vf disable  world").endsWith("Usage: /vf disable <world>"));
        assertEquals(false, conf("world").get("enabled"));
    }

    @Test
    void getAndGuiGiveTheMenuOpener() {
        // Each of the two commands adds one opener, landing in slots 0 and 1.
        says("Steve", "/vf get", "/vf gui");
        for (int slot = 0; slot < 2; slot++) {
            ItemStack opener = steve.getInventory().getItem(slot);
            assertEquals(Material.LIME_DYE, opener.getType());
            assertEquals("[\u00A7cDrop to access GUI!]", opener.getItemMeta().getLore().toString());
        }
    }

    @Test
    void oreSetsTheAmountOfAnOre() {
        // Ore names are matched whatever their case and stored in upper case, and "oreset" works
        // like "ore".
        assertTrue(says("Steve", "/vf ore world diamond_ore 5").contains("'diamond_ore' is now 5"));
        says("Steve", "/vf oreset world_nether Coal_Ore 1");
        assertEquals(5, conf("world").get("blocks.DIAMOND_ORE"));
        assertEquals(1, conf("world_nether").get("blocks.COAL_ORE"));

        // An unknown world gives the usage text with the ore list and creates no file. Later, a
        // non-number leaves the stored 5.
        String usage = says("Steve", "/vf ore nowhere diamond_ore");
        assertTrue(usage.contains("Usage: /vf ore <world> <ore> <vf level>") && usage.contains("Ores: DIAMOND_ORE, EMERALD_ORE"));
        assertFalse(file("nowhere").exists());
        assertTrue(says("Steve", "/vf ore world diamond_ore lots").endsWith("lots is not a number!"));
        assertEquals(5, conf("world").get("blocks.DIAMOND_ORE"));
    }

    @Test
    void chanceSetsTheChanceOfAWorld() {
        assertTrue(says("Steve", "/vf chance world 40").endsWith("Fortune is now 40% in world world!"));
        assertEquals(40, conf("world").get("chance"));
        assertTrue(new File(folder, "plugins/VipFortune/config.yml").exists());
        // A trailing % is accepted, so "25%" stores the number 25.
        assertTrue(says("Steve", "/vf chance world 25%").endsWith("Fortune is now 25% in world world!"));
        assertEquals(25, conf("world").get("chance"));
        assertTrue(says("Steve", "/vf chance world").endsWith("Usage: /vf chance <world> <number>"));
    }

    @Test
    void infoShowsAWorldsSettings() {
        says("Steve", "/vf ore world gold_ore 9");
        String info = says("Steve", "/vf info world");
        // Ores are listed in a fixed order under readable names, not in the file's order, and gold
        // shows the 9 set above.
        assertTrue(info.startsWith("----- [world] -----\nEnabled: true\nFortune chance: 100%\nDiamond ore: 3"), info);
        assertTrue(info.contains("Gold ore: 9\nCoal ore: 3\nLapis ore: 3\nNether Quartz ore: 3"), info);
        assertTrue(says("Steve", "/vf info nowhere").endsWith("Configuration for world 'nowhere' not found!"));
        String usage = says("Steve", "/vf info");
        // Without a world, the usage text is followed by the sender's current world.
        assertTrue(usage.contains("Usage: /vf info <world>\nYou are in world: world"), usage);
    }

    @Test
    void helpListsTheCommandsToThoseAllowed() {
        // "vipfortune" and "vf" reach the same command, and "?" gives exactly the same text as
        // "help".
        String help = says("Steve", "/vipfortune help");
        assertTrue(help.contains("/vf enable <world> - enable plugin in selected world") && help.contains("/vf info <world>- show settings for world"));
        assertEquals(help, says("Steve", "/vf ?"));
        assertTrue(says("Steve", "/vf").endsWith("Usage: /vf help"));

        // vipfortune.use alone is refused help, while vipfortune.command is enough. The console is
        // refused too; its message is index 1 because index 0 is the enable notice.
        server.run("Alex join world vipfortune.use");
        assertTrue(says("Alex", "/vf help").endsWith("You don't have permissions!"));
        server.run("Olga join world vipfortune.command");
        assertTrue(says("Olga", "/vf help").contains("/vf ore <world> <ore> <fortune level>"));
        server.run("console /vf help");
        assertTrue(server.getConsoleMessages().get(1).endsWith("Only players can use this command!"));
    }

    @Test
    void miningAnOreDropsItsExtraItems() {
        // The i-th ore is set to i + 1 and broken once, so drop i must have amount i + 1. For
        // example, GOLD_ORE at i = 5 must give 6 GOLD_INGOT. Indexing works because breaking drops
        // nothing by itself in CraftServer.
        String[][] ores = {{"DIAMOND_ORE", "DIAMOND"}, {"EMERALD_ORE", "EMERALD"}, {"COAL_ORE", "COAL"}, {"REDSTONE_ORE", "REDSTONE"},
            {"IRON_ORE", "IRON_INGOT"}, {"GOLD_ORE", "GOLD_INGOT"}, {"NETHER_QUARTZ_ORE", "QUARTZ"}, {"LAPIS_ORE", "LAPIS_LAZULI"}};
        for (int i = 0; i < ores.length; i++) {
            says("Steve", "/vf ore world " + ores[i][0] + " " + (i + 1), "break " + ores[i][0]);
            ItemStack drop = drops("world").get(i);
            assertEquals(ores[i][1], drop.getType().name());
            assertEquals(i + 1, drop.getAmount());
        }
        // LastBlockMined maps each player's name to the ore they broke last, here the lapis broken
        // in the final round.
        assertEquals("LAPIS_ORE", conf("LastBlockMined").get("Steve"));
        server.run("Alex join world vipfortune.use");
        // vipfortune.use is enough for mining, so Alex's break adds a ninth drop.
        says("Alex", "break DIAMOND_ORE");
        assertEquals(9, drops("world").size());
    }

    @Test
    void miningGivesNothingWhereTheRulesSayNo() {
        server.run("Alex join world");
        server.run("Enda join world_the_end op");
        says("Alex", "break DIAMOND_ORE");
        says("Enda", "break DIAMOND_ORE");
        // Five cases give no drop: no permission (Alex), a world disabled by default (Enda), a
        // silk-touch pickaxe, a block that is not an ore, and a chance of -1.
        says("Steve", "hold GOLDEN_PICKAXE silk", "break DIAMOND_ORE", "hold GOLDEN_PICKAXE", "break REDSTONE_BLOCK", "/vf chance world -1", "break DIAMOND_ORE");
        assertTrue(drops("world").isEmpty() && drops("world_the_end").isEmpty());
    }

    @Test
    void droppingTheOpenerOpensTheSettingsMenu() {
        // The opener goes to slot 1 because the pickaxe fills slot 0. Dropping the pickaxe is let
        // through and opens no menu.
        says("Steve", "hold GOLDEN_PICKAXE", "/vf get", "/vf chance world 60", "drop 0");
        assertNull(steve.getOpenInventory());
        assertEquals(Material.GOLDEN_PICKAXE, drops("world").get(0).getType());

        // Dropping the opener is cancelled, so it stays in slot 1. The menu shows the chance in
        // slot 0 and the switch in slot 2.
        says("Steve", "drop 1");
        assertEquals(Material.LIME_DYE, steve.getInventory().getItem(1).getType());
        assertEquals("VipFortune Settings", steve.getOpenInventory().getTitle());
        assertEquals("\u00A79Chance: \u00A7660%", menu().getItem(0).getItemMeta().getDisplayName());
        assertEquals("\u00A79Enabled: true", menu().getItem(2).getItemMeta().getDisplayName());
    }

    @Test
    void clicksInTheMenusAreCancelledAndSwitchSettings() {
        // A click on slot 36 changes no setting, and every click type on slot 5 is cancelled.
        says("Steve", "/vf get", "drop 0", "click 36");
        assertEquals(100, conf("world").get("chance"));
        for (ClickType click : ClickType.values()) {
            assertTrue(cancelled(new InventoryClickEvent(steve.getOpenInventory(), 5, click)));
        }
        // Shift-left leaves the switch true, right turns it off and renames the item, and left
        // turns it on again.
        says("Steve", "click 2 SHIFT_LEFT");
        assertEquals(true, conf("world").get("enabled"));
        says("Steve", "click 2 RIGHT");
        assertEquals(false, conf("world").get("enabled"));
        assertEquals("\u00A79Enabled: false", menu().getItem(2).getItemMeta().getDisplayName());
        says("Steve", "click 2 LEFT");
        assertEquals(true, conf("world").get("enabled"));

        // Slot 1 opens the ore menu, where slot 8 leads back to the main menu. Only IRON_ORE, in
        // slot 5, shows the 4 set here.
        says("Steve", "/vf ore world iron_ore 4", "click 1");
        assertEquals("VipFortune Ore Settings", steve.getOpenInventory().getTitle());
        assertTrue(cancelled(new InventoryClickEvent(steve.getOpenInventory(), 8, ClickType.LEFT)));
        says("Steve", "click 1");
        for (int slot = 0; slot < ORES.length; slot++) {
            int amount = slot == 5 ? 4 : 3;
            assertEquals("\u00A79" + ORES[slot] + ": \u00A76" + amount, menu().getItem(slot).getItemMeta().getDisplayName());
        }
        says("Steve", "click 8");
        assertEquals("VipFortune Settings", steve.getOpenInventory().getTitle());
    }

    @Test
    void chatAnswersTheEditStartedInTheMenu() {
        // Slot 0 closes the menu to wait for a chat answer. Meanwhile the file's chance holds the
        // editing player's name, and the answer "25%" is cancelled and stored as 25.
        says("Steve", "/vf get", "drop 0", "click 0");
        assertNull(steve.getOpenInventory());
        assertEquals("Steve", conf("world").get("chance"));
        assertTrue(cancelled(new AsyncPlayerChatEvent(steve, "25%")));
        assertEquals(25, conf("world").get("chance"));

        says("Steve", "drop 0", "click 0");
        // "exit" and a non-number are both cancelled and keep the stored 25.
        assertTrue(cancelled(new AsyncPlayerChatEvent(steve, "exit")));
        assertEquals(25, conf("world").get("chance"));
        says("Steve", "drop 0", "click 0");
        assertTrue(cancelled(new AsyncPlayerChatEvent(steve, "lots")));
        assertEquals(25, conf("world").get("chance"));

        // Slot 3 of the ore menu is LAPIS_ORE. After one answer the edit ends, so "hello" goes to
        // chat normally.
        says("Steve", "drop 0", "click 1", "click 3");
        assertTrue(says("Steve", "chat 7").contains("Extra LAPIS drop was set to: 7."));
        assertEquals(7, conf("world").get("blocks.LAPIS_ORE"));
        assertTrue(says("Steve", "chat hello").endsWith("<Steve> hello"));

        // "creative" has no file yet; editing slot 0, DIAMOND_ORE, creates one holding 5.
        server.run("Neil join creative op");
        says("Neil", "/vf get", "drop 0", "click 1", "click 0", "chat 5");
        assertEquals(5, conf("creative").get("blocks.DIAMOND_ORE"));
    }
}
