// Bukkit server stand-in, with its console.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface. This class also reads plugin.yml, creates and enables the main
 * plugin, and runs console lines.
 */
public class Server implements CommandSender {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Map<String, Map<String, String>> commands;
    public final JavaPlugin plugin;
    public Server() throws Exception {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, String>>) yml.get("commands");
        Bukkit.server = this;
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.onEnable();
    }
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Scanner in = new Scanner(System.in);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
            server.run(line);
        }
        server.plugin.onDisable();
    }
    public PluginManager getPluginManager() {
        return pluginManager;
    }
    /**
     * Matches only a whole name, ignoring case. Bukkit's getPlayer also accepts a name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }
    public void sendMessage(String message) {
        System.out.println("[to CONSOLE] " + message);
    }
    public boolean hasPermission(String permission) {
        return true;
    }
    public String getName() {
        return "CONSOLE";
    }
    /**
     * "join Name perms..." adds a player, and a leading "/" is a console command. "Name /cmd" is a
     * player's command, and "Name break|place|hit Other|move x y z yaw pitch" fires that event and
     * prints whether it was cancelled.
     */
    public void run(String line) {
        String[] words = line.split(" +");
        int at = words[0].startsWith("/") ? 0 : 1;
        Player player = getPlayer(words[0]);
        CommandSender sender = at == 0 ? this : player;
        try {
            if (words[0].equals("join")) {
                players.put(words[1].toLowerCase(), new Player(words[1], Arrays.asList(words).subList(2, words.length)));
            } else if (words[at].startsWith("/")) {
                String label = words[at].substring(1);
                if (!commands.containsKey(label)) {
                    sender.sendMessage("Unknown command.");
                } else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length))) {
                    sender.sendMessage(commands.get(label).get("usage").replace("<command>", label));
                }
            } else {
                Event event;
                if (words[1].equals("break")) {
                    event = new BlockBreakEvent(player);
                } else if (words[1].equals("place")) {
                    event = new BlockPlaceEvent(player);
                } else if (words[1].equals("hit")) {
                    event = new EntityDamageByEntityEvent(player, getPlayer(words[2]));
                } else {
                    event = new PlayerMoveEvent(player, player.location, new Location(Double.parseDouble(words[2]),
                            Double.parseDouble(words[3]), Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6])));
                }
                pluginManager.callEvent(event);
                if (event instanceof PlayerMoveEvent && !event.isCancelled()) {
                    player.location = ((PlayerMoveEvent) event).getTo();
                }
                System.out.println(line + (event.isCancelled() ? ": cancelled" : ": went through")
                        + (event instanceof PlayerMoveEvent ? ", stands at " + player.location : ""));
            }
        } catch (Exception e) {
            System.out.println("Internal error: " + e);
        }
    }
}
