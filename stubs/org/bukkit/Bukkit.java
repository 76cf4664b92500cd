// Bukkit API stand-in.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
    static Server server;
    public static Server getServer() {
        return server;
    }
    public static Logger getLogger() {
        // Unlike Bukkit, this skips the server's logger.
        return Logger.getLogger("Minecraft");
    }
}
