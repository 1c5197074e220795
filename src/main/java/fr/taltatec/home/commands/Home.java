/*
 * Teleports a player to one of their named homes. Moving between dimensions is allowed only when
 * the server-wide dimensionTp rule permits it, and the confirmation message follows the player's
 * own setting.
 */
package fr.taltatec.home.commands;

import fr.taltatec.home.Main;
import fr.taltatec.home.model.MyPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Home implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;

            if(args.length == 1) {
                MyPlayer mp = Main.homeParty.getPlayer(p.getUniqueId());
                fr.taltatec.home.model.Home home = mp.getHomeByName(args[0]);

                if(home == null) {
                    p.sendMessage("§4Le home n'existe pas!");
                } else if(p.getWorld().getEnvironment() == home.getPosition().getWorld().getEnvironment() ||
                        (p.getWorld().getEnvironment() != home.getPosition().getWorld().getEnvironment() && Main.homeParty.canDimensionTp())) {
                    p.teleport(home.getPosition());

                    // This flag is toggled per player through the settings command, so hiding it
                    // suppresses only this confirmation.
                    if(mp.isShowTeleportMessage())
                        p.sendMessage("§aTéléportation!");
                } else {
                    p.sendMessage("§4Vous n'êtes pas autorisé à vous téléporter entre les monde!");
                }
            } else {
                p.sendMessage("§4/home <nom>");
            }
        }
        return true;
    }
}
