package fr.taltatec.home.completion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/**
 * Tab completer only. onCommand returning false makes Bukkit show the command's usage text.
 */
public class SettingsCompletion implements TabExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> tabComplete = new ArrayList<>();
        // Tant que le premier argument est en cours d'écriture, on propose les sous arguments
        switch (args.length == 2 ? args[0].toUpperCase() : ""){
            // A first word of teleportMessage in any case completes the second word with show or
            // hide. Later words are ignored.
            case "TELEPORTMESSAGE":
                tabComplete = getAutoCompleteFromListByArgs(args[1], new String[]{"show", "hide"});
                break;
            default:
                if (args.length == 1)
                    tabComplete = getAutoCompleteFromListByArgs(args[0], getSettings());
        }
        return tabComplete;
    }

    /**
     * Blank input returns every option. Otherwise it is a case-insensitive prefix match, so "tel"
     * or "TEL" gives "teleportMessage".
     */
    private ArrayList<String> getAutoCompleteFromListByArgs(String args, String[] posibilities){
        ArrayList<String> results = new ArrayList<>();
        for (String posibity : posibilities) {
            // On suggère que les élement validant ce qui a déjà été écrit par le joueur
            if (args.trim().equals("") || posibity.toUpperCase().startsWith(args.toUpperCase()) || posibity.equalsIgnoreCase(args)) {
                results.add(posibity);
            }
        }
        return results;
    }

    // Liste de tout les sous arguments
    private String[] getSettings(){
        return new String[]{"teleportMessage"};
    }
}
