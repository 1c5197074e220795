/*
 * Lists every home of the sending player in chat, one line per home, with its name, coordinates
 * and world. Players with no homes get a single notice instead.
 */
package fr.taltatec.home.commands;

import fr.taltatec.home.Main;
import fr.taltatec.home.model.MyPlayer;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Homes implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            MyPlayer mp = Main.homeParty.getPlayer(p.getUniqueId());
            ArrayList<fr.taltatec.home.model.Home> homes = mp.getHomes();

            if(homes.size() == 0) {
                p.sendMessage("§4Vous avez Aucun home!");
            } else {
                homes.forEach((home) -> {
                    Location position = home.getPosition();
                    // Each coordinate is rounded to two decimals by scaling by 100, rounding and
                    // dividing back; for example, 12.3456 gives 1234.56, which rounds to 1235 and
                    // shows as 12.35.
                    p.sendMessage("§3" + home.getNom() + "§6: §3X:§6 " + Math.round(position.getX()*100.0)/100.0 +
                            " §3Y:§6 " + Math.round(position.getY()*100.0)/100.0 + " §3Z:§6 " + Math.round(position.getZ()*100.0)/100.0 +
                            " §3World:§6 " + position.getWorld().getName());
                });
            }
        }
        return true;
    }
}
