/*
 * Keeps a shared list of frozen players, filled and emptied by staff commands, and uses event
 * handlers to stop the players on that list from moving, building or fighting. The /freeze (or
 * /ss) command adds a named online player to the list and /unfreeze takes one off. Every handler
 * checks the same list. The plugin registers itself as its own listener when enabled, so the
 * handlers only take effect after onEnable runs.
 */
package net.galnevex.Frozen;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Frozen extends JavaPlugin implements Listener {

    
    /**
     * Membership is tested with contains, which compares entries using Player.equals. Duplicates
     * do not occur because /freeze only adds a player when contains returns false.
     */
    public ArrayList<Player> frozen = new ArrayList<Player>();
    
    @Override
    public void onEnable() {
    Bukkit.getLogger().info("&7["+"&cFrozen"+"&7] "+"&ahas been enabled!");
    Bukkit.getLogger().info("&7["+"&cFrozen"+"&7] "+"&aMade by pluginmaker version 1");
    // Passing this as both the listener and the owning plugin ties the @EventHandler methods below
    // to this plugin. Without this call, none of the freeze effects apply.
    Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }
    @Override
    public void onDisable() {
        Bukkit.getLogger().info("&7["+"&cFrozen"+"&7] "+"&chas been disabled.");
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Both command names share this branch. The checks run in order: sender permission, an
        // argument is present, the target is online, the target lacks the bypass permission, then
        // the current state. For example, "/freeze Steve" sent by a holder of freeze.freeze, with
        // Steve online and lacking freeze.bypass, adds Steve and returns true.
        if (cmd.getName().equalsIgnoreCase("freeze") || cmd.getName().equalsIgnoreCase("ss")) {
	     if (sender.hasPermission("freeze.freeze")) {
	              if (args.length == 0) {
		      sender.sendMessage(ChatColor.RED + "Please specify a player.");
		      return true;
	           }
	         // Looks up the target by the first argument and gets null when no online player
	         // matches, which is handled just below.
	         Player t = Bukkit.getServer().getPlayer(args[0]);
                   if (t == null) {
                   sender.sendMessage(ChatColor.RED + "The player is not online.");
                   return true;
	        }
	    if (t.hasPermission("freeze.bypass")) {
	    sender.sendMessage(ChatColor.RED + "You can not freeze " +  t.getName());
	    		// In Bukkit, a false result also makes the server send the command's usage text to
	    		// the sender.
	    		return false;		
	        }
		if (!frozen.contains(t)) {
	       frozen.add(t);
		   sender.sendMessage(ChatColor.RED + "You have frozen " + t.getName());
		   t.sendMessage(ChatColor.RED + "You are frozen. Please pay attention to the chat.");
		   return true;
	    }
		if (frozen.contains(t)) {
		   sender.sendMessage(ChatColor.RED + "The player is already frozen.");
		   return true;
	    }
  }
	    // Reached only when the sender lacks freeze.freeze, because every path inside the
	    // permitted branch above returns.
	    if (!sender.hasPermission("freeze.freeze")) {
	    sender.sendMessage(ChatColor.RED + "You do not have permission to freeze players.");
            return true;
            }
        }
              // Follows the same checks as freeze but has no bypass test, so any listed player can
              // be released.
              if (cmd.getName().equalsIgnoreCase("unfreeze")) {
          	      if (sender.hasPermission("freeze.unfreeze")) {
          		              if (args.length == 0) {
          			      sender.sendMessage(ChatColor.RED + "Please specify a player.");
          			      return true;
          		           }
          		         Player t = Bukkit.getServer().getPlayer(args[0]);
          	                   if (t == null) {
          	                   sender.sendMessage(ChatColor.RED + "The player is not online.");
          	                   return true;
          		        }
          			if (frozen.contains(t)) {
          			   frozen.remove(t);
          			   sender.sendMessage(ChatColor.GREEN + "The player has been unfrozen.");
          			   t.sendMessage(ChatColor.GREEN + "You have been unfrozen by " + sender.getName());
          			   return true;
          		    }
          			if (!frozen.contains(t)) {
          			   sender.sendMessage(ChatColor.RED + "The player isn't frozen.");
          			   return true;
          		    }
          }
          		    if (!sender.hasPermission("freeze.unfreeze")) {
          		    sender.sendMessage(ChatColor.RED + "You can not unfreeze players.");
          	            return true;
              }
          }
              // Only checks that the sender is a player and that exactly one argument was given. A
              // single valid argument falls through to the final return.
              if (cmd.getName().equalsIgnoreCase("chat")) {
                     if (!(sender instanceof Player)) {
                     sender.sendMessage("This command can only be used as a player.");
                     return false;
                  }
                     Player player = (Player)sender;
                  if (args.length == 0) {
                  player.sendMessage(ChatColor.RED + "You may use: /chat (mute, unmute or clear)");
                  return false;
                  }
                     if (args.length > 1) {
                     player.sendMessage(ChatColor.RED + "You may use only one argument.");
                     return false;
                  }                  
              }
           // Reached for unmatched command names and for /chat with exactly one argument.
           return false;
          }
       @EventHandler
       public void onBlockBreak(BlockBreakEvent event) {
             Player player = event.getPlayer();
             if (frozen.contains(player)) {
             event.setCancelled(true);
             player.sendMessage(ChatColor.RED + "You can not break blocks while frozen.");
          }
       }
       @EventHandler
       public void onPlace(BlockPlaceEvent event) {
              Player player = event.getPlayer();
              if (frozen.contains(player)) {
              event.setCancelled(true);
              player.sendMessage(ChatColor.RED + "You can not place blocks while you are frozen.");
           }
       }
       @EventHandler
       public void onDamage(EntityDamageByEntityEvent event) {
               if (event.getEntity() instanceof Player) {
               Player p = (Player) event.getEntity();
               if (frozen.contains(p)) {
               event.setCancelled(true);
               // The damager can be any entity, so only those that can receive messages are told
               // why the hit failed.
               if (event.getDamager() instanceof CommandSender) {
               ((CommandSender) event.getDamager()).sendMessage(ChatColor.RED + "You cannot attack a frozen player.");
               }
            }
         }
               // Runs regardless of the victim check, so a hit is cancelled when either side is
               // frozen. If both are frozen, both messages are sent.
               if (event.getDamager() instanceof Player) {
               Player a = (Player)event.getDamager();
               if (frozen.contains(a)) {
               event.setCancelled(true);
               a.sendMessage(ChatColor.RED + "You cannot attack others whilst frozen.");
            }
         }
      }
      @EventHandler
      public void onPlayerMove(PlayerMoveEvent event) {
              Player p = event.getPlayer();
              if (frozen.contains(p)) {
              // Setting the destination back to the starting location undoes both position and
              // look changes. Because this runs on every move event, the message repeats with each
              // attempt.
              event.setTo(event.getFrom());
              p.sendMessage(ChatColor.RED + "You are frozen. Please pay attention to the chat.");
             }
      }
}
