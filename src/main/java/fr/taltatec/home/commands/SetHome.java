/*
 * Creates a named home at the player's current location, or moves an existing one with that name.
 * New homes must stay under the server's maximum and be placed in a dimension that the canSetIn
 * rules allow. The shared data is saved after each change.
 */
package fr.taltatec.home.commands;

import fr.taltatec.home.Main;
import fr.taltatec.home.model.MyPlayer;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetHome implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;

            if(args.length == 1) {
                MyPlayer mp = Main.homeParty.getPlayer(p.getUniqueId());
                fr.taltatec.home.model.Home home = mp.getHomeByName(args[0]);

                if(home == null) {
                    //Création d'un home
                    if(mp.getHomes().size() < Main.homeParty.getMaxHome()) {
                        // && binds tighter than ||, so each environment is paired only with its
                        // own key; any environment other than these three matches no clause and is
                        // refused.
                        if(p.getLocation().getWorld().getEnvironment() == World.Environment.NORMAL && (Main.homeParty.getValueCanSetIn("overworld")) ||
                                p.getLocation().getWorld().getEnvironment() == World.Environment.NETHER && (Main.homeParty.getValueCanSetIn("nether")) ||
                                p.getLocation().getWorld().getEnvironment() == World.Environment.THE_END && (Main.homeParty.getValueCanSetIn("end"))) {
                            home = new fr.taltatec.home.model.Home(args[0], p.getLocation());
                            mp.addHome(home);
                            Main.homeParty.save();
                            p.sendMessage("§aHome crée!");
                        } else {
                            p.sendMessage("§4Vous n'êtes pas autorisé à mettre un home dans ce monde!");
                        }
                    } else {
                        p.sendMessage("§4Nombre de home maximal atteint!");
                    }
                } else {
                    // An existing name is updated in place, so the count does not grow, and
                    // neither the limit nor the world checks above are consulted.
                    home.setPosition(p.getLocation());
                    Main.homeParty.save();
                    p.sendMessage("§aHome modifié!");
                }

            } else {
                p.sendMessage("§4/sethome <nom>");
            }
        }
        return true;
    }
}
