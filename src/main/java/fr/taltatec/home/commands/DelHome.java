/*
 * Handles the command that deletes one of the sender's homes by name and saves the shared data
 * after the removal. It relies on the join listener having already registered the player.
 */
package fr.taltatec.home.commands;

import fr.taltatec.home.Main;
import fr.taltatec.home.model.MyPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelHome implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;

            if(args.length == 1) {
                MyPlayer mp = Main.homeParty.getPlayer(p.getUniqueId());
                fr.taltatec.home.model.Home home = mp.getHomeByName(args[0]);

                // A null result means no home has that name, so nothing is changed or saved.
                if(home != null) {
                    mp.deleteHome(home);
                    Main.homeParty.save();
                    p.sendMessage("§aHome suprimé!");
                } else {
                    p.sendMessage("§4Le home n'existe pas!");
                }

            } else {
                p.sendMessage("§4/delhome <nom>");
            }
        }
        // Always returns true, so Bukkit never prints its own usage text, and senders that are not
        // players get no reply.
        return true;
    }
}
