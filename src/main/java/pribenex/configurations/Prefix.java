package pribenex.configurations;

/**
 * The plugin's tag, put before console and player messages. It is written with § colour codes and
 * ends with a space.
 */
public class Prefix {
    /**
     * Tests compare messages only after CraftServer.plain strips these § codes.
     */
    public static String prefix = "§8[§6VipFortune§8] ";
}
