/*
 * Changes the server-wide rules kept in the shared home data and saves after each accepted change.
 * Two arguments set maxHome or dimensionTp. Three arguments set canSetIn for one named dimension.
 * Rule names and values are matched without regard to case, and any other shape of input only
 * produces an error or usage message.
 */
package fr.taltatec.home.commands;

import fr.taltatec.home.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rule implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            if(args.length == 2) {
                if(args[0].equalsIgnoreCase("maxHome")) {
                    try {
                        // Any int that parseInt accepts is stored, including zero or negative
                        // values; text such as "ten" throws and reaches the catch. The reply reads
                        // the stored value back.
                        Main.homeParty.setMaxHome(Integer.parseInt(args[1]));
                        Main.homeParty.save();
                        p.sendMessage("§aNombre max de home(s): §6" + Main.homeParty.getMaxHome());
                    } catch (NumberFormatException e) {
                        p.sendMessage("§4La valeur n'éxiste pas!");
                    }
                } else if (args[0].equalsIgnoreCase("dimensionTp")) {
                    // Only the words true or false are accepted here, so a value like "yes" is
                    // rejected rather than read as false.
                    if (args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("false")) {
                        Main.homeParty.setDimensionTp(args[1].equalsIgnoreCase("true"));
                        Main.homeParty.save();
                        p.sendMessage("§aRègle définie!");
                    } else {
                        p.sendMessage("§4La valeur n'éxiste pas!");
                    }
                } else {
                    p.sendMessage("§4La règle n'existe pas!");
                }
            } else if(args.length == 3) {
                if (args[0].equalsIgnoreCase("canSetIn")) {
                    if (args[1].equalsIgnoreCase("overworld") || args[1].equalsIgnoreCase("nether") || args[1].equalsIgnoreCase("end")) {
                        if (args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("false")) {
                            // The dimension is lowercased so that "Nether" is stored under
                            // "nether", the exact key SetHome queries.
                            Main.homeParty.setValueCanSetIn(args[1].toLowerCase(), args[2].equalsIgnoreCase("true"));
                            Main.homeParty.save();
                            p.sendMessage("§aLa règles est enregistré");
                        } else {
                            p.sendMessage("§4La valeur n'éxiste pas!");
                        }
                    } else {
                        p.sendMessage("§4La règle n'existe pas!");
                    }
                } else {
                    p.sendMessage("§4La règle n'existe pas!");
                }
            } else {
                p.sendMessage("§4/rule <rule> <?world?> <value>");
            }
        }
        return true;
    }
}
