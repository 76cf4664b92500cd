// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, Entity {
    private final String name;
    private final List<String> permissions;
    public Location location = new Location(0, 64, 0, 0, 0);
    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
    /**
     * Only the listed names count, while Bukkit also grants op and default permissions.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
    public String getName() {
        return name;
    }
}
