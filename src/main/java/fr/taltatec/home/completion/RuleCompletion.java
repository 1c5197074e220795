package fr.taltatec.home.completion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/**
 * Tab completer only. onCommand returning false makes Bukkit show the command's usage text.
 */
public class RuleCompletion implements TabExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // An empty list, never null, so Bukkit suggests nothing rather than falling back to player
        // names.
        List<String> tabComplete = new ArrayList<>();
        // Tant que le premier argument est en cours d'écriture, on propose les conditions
        switch (args.length > 1 ? args[0].toUpperCase() : ""){
            case "MAXHOME":
                // Nothing like number
                break;
            case "CANSETIN":
                // Tant que la dimension est en cours d'écriture, on propose les dimensions
                switch (args.length == 3 ? args[1].toUpperCase() : ""){
                    case "OVERWORLD":
                    case "NETHER":
                    case "END":
                        tabComplete = getAutoCompleteFromListByArgs(args[2], new String[]{"true", "false"});
                        break;
                    default:
                        if (args.length == 2)
                            tabComplete = getAutoCompleteFromListByArgs(args[1], new String[]{"overworld", "nether", "end"});
                }
                break;
            case "DIMENSIONTP":
                if (args.length == 2)
                    tabComplete = getAutoCompleteFromListByArgs(args[1], new String[]{"true", "false"});
                break;
            default:
                if (args.length == 1)
                    tabComplete = getAutoCompleteFromListByArgs(args[0], getRules());
        }
        return tabComplete;
    }

    /**
     * Case-insensitive prefix filter that keeps the original casing. Blank input returns every
     * option, so "can" gives "canSetIn".
     */
    static ArrayList<String> getAutoCompleteFromListByArgs(String args, String[] posibilities){
        ArrayList<String> results = new ArrayList<>();
        for (String posibity : posibilities) {
            // On suggère que les élement validant ce qui a déjà été écrit par le joueur
            if (args.trim().equals("") || posibity.toUpperCase().startsWith(args.toUpperCase()) || posibity.equalsIgnoreCase(args)) {
                results.add(posibity);
            }
        }
        return results;
    }

    // Liste de toute les condition
    private String[] getRules(){
        return new String[]{"maxHome", "canSetIn", "dimensionTP"};
    }
}
