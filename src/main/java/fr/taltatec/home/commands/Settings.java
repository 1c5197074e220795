/*
 * Lets a player change their own stored preferences; at present the only key is teleportMessage,
 * which takes show or hide and is read by the home command. Each accepted change is saved at once.
 */
package fr.taltatec.home.commands;

import fr.taltatec.home.Main;
import fr.taltatec.home.model.MyPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Settings implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;

            if(args.length == 2) {
                if(args[0].equalsIgnoreCase("teleportMessage")) {
                    if(args[1].equalsIgnoreCase("show") || args[1].equalsIgnoreCase("hide")) {
                        MyPlayer mp = Main.homeParty.getPlayer(p.getUniqueId());

                        // "show" stores true and "hide" stores false; any other value was already
                        // rejected above.
                        mp.setShowTeleportMessage(args[1].equalsIgnoreCase("show"));
                        Main.homeParty.save();
                        p.sendMessage("§aParamètre enregistré!");
                    } else{
                        p.sendMessage("§4La valeur n'éxiste pas!");
                    }
                } else {
                    p.sendMessage("§4La règle n'existe pas!");
                }
            } else {
                // Printed for any argument count other than two.
                p.sendMessage("§4/settings <setting> <nombre>");
            }
        }
        return true;
    }
}
