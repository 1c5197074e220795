/*
 * Loads or creates the shared home data when the plugin starts, then connects the command
 * executors and tab completers that read and change it. An existing save file is read directly;
 * otherwise a new file is created and filled either from the older home directory or from
 * defaults, then saved at once. The static homeParty is the one state that every command class
 * reads and saves after each change. The join listener records any unknown player, so later
 * lookups by UUID find an entry. If loading leaves homeParty null, the plugin disables itself
 * before registering anything.
 */
package fr.taltatec.home;

import fr.taltatec.home.commands.DelHome;
import fr.taltatec.home.commands.Home;
import fr.taltatec.home.commands.Homes;
import fr.taltatec.home.commands.Rule;
import fr.taltatec.home.commands.SetHome;
import fr.taltatec.home.commands.Settings;
import fr.taltatec.home.completion.AllHomeCompletion;
import fr.taltatec.home.completion.RuleCompletion;
import fr.taltatec.home.completion.SettingsCompletion;
import fr.taltatec.home.dao.NewDaoFile;
import fr.taltatec.home.dao.OldDaoFile;
import fr.taltatec.home.model.HomeParty;
import fr.taltatec.home.model.MyPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {

    /**
     * Shared with every command class through static access; it is assigned only in onEnable, so
     * it may be read only after enable has finished.
     */
    public static HomeParty homeParty;

    public static File SAVEFILE;

    @Override
    public void onEnable() {
        // A relative path, so it resolves against the server's working directory, not the plugin's
        // data folder.
        SAVEFILE = new File("plugins/homes.save");

        if(SAVEFILE.exists() && SAVEFILE.isFile()) {
            //Chargement de la save
            homeParty = NewDaoFile.getInstance().getHomeParty(SAVEFILE);
        } else {
            try {
                // createNewFile returns false when something already exists at the path, such as a
                // directory; homeParty then stays null and the plugin is disabled below.
                if(SAVEFILE.createNewFile()) {
                    File oldHomeDirectory = new File("plugins/home");
                    if(oldHomeDirectory.exists() && oldHomeDirectory.isDirectory()) {
                        // Migration branch: data from the older directory layout is read once and
                        // then written into the new single save file.
                        homeParty = OldDaoFile.getInstance().getHomeParty(oldHomeDirectory);
                    } else {
                        HashMap<String, Boolean> defaultValueCanSetIn = new HashMap<>();
                        defaultValueCanSetIn.put("overworld", true);
                        defaultValueCanSetIn.put("nether", true);
                        defaultValueCanSetIn.put("end", true);

                        // Fresh setup with an empty player list and every dimension allowed; the
                        // lowercase keys must match those that Rule writes and SetHome reads.
                        homeParty = new HomeParty(10000000, new ArrayList<>(), defaultValueCanSetIn, true);
                    }

                    // Saving right away fills the newly created file, so the next start takes the
                    // load branch instead of migrating again.
                    homeParty.save();
                } else {
                    System.out.println("HOME: impossible de crée le fichier de home");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null here when file creation failed, an IOException was caught or a DAO returned null;
        // returning skips every command registration.
        if(homeParty == null) {
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        getServer().getPluginManager().registerEvents(this, this);

        //Chargement des completion
        AllHomeCompletion completionAllHome = new AllHomeCompletion();

        //Chargement des commandes
        getCommand("homes").setExecutor(new Homes());

        getCommand("sethome").setExecutor(new SetHome());

        PluginCommand homeCMD = getCommand("home");
        homeCMD.setExecutor(new Home());
        homeCMD.setTabCompleter(completionAllHome);

        PluginCommand delHomeCMD = getCommand("delhome");
        delHomeCMD.setExecutor(new DelHome());
        delHomeCMD.setTabCompleter(completionAllHome);

        PluginCommand ruleCMD = getCommand("rule");
        ruleCMD.setExecutor(new Rule());
        ruleCMD.setTabCompleter(new RuleCompletion());

        PluginCommand settingsCMD = getCommand("settings");
        settingsCMD.setExecutor(new Settings());
        settingsCMD.setTabCompleter(new SettingsCompletion());

        System.out.println("HOME: le plugin vien de s'allumer");
    }

    @Override
    public void onDisable() {
        System.out.println("HOME: le plugin vien de s'éteindre");
    }

    /*
    * Evenement
    * */

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // Only unknown UUIDs are added, so a rejoining player keeps their homes and settings, and
        // a save happens only when an entry is created.
        if(homeParty.getPlayer(p.getUniqueId()) == null) {
            homeParty.addPlayer(new MyPlayer(p.getUniqueId(), p.getName()));
            homeParty.save();
        }
    }
}
