package fr.taltatec.home.completion;

import fr.taltatec.home.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Completes /home and /delhome with the names of the sender's own homes.
 */
public class AllHomeCompletion implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (!(sender instanceof Player) || args.length != 1)
            return new ArrayList<>();
        // On propose les homes du joueur
        String[] noms = Main.homeParty.getPlayer(((Player) sender).getUniqueId()).getHomes().stream()
                .map(fr.taltatec.home.model.Home::getNom).toArray(String[]::new);
        return RuleCompletion.getAutoCompleteFromListByArgs(args[0], noms);
    }
}
