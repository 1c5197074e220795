/*
 * Holds the server-wide rules (home cap, cross-world teleport flag, per-world set-home flags)
 * along with every known player, and save() writes all of it to Main.SAVEFILE through NewDaoFile.
 */
package fr.taltatec.home.model;

import fr.taltatec.home.Main;
import fr.taltatec.home.dao.NewDaoFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class HomeParty {
    private int maxHome;
    private final ArrayList<MyPlayer> players;
    // Clés: "overworld", "nether", "end"
    private final HashMap<String, Boolean> canSetIn;
    private boolean dimensionTp;

    public HomeParty(int maxHome, ArrayList<MyPlayer> players, HashMap<String, Boolean> canSetIn, boolean dimensionTp) {
        this.maxHome = maxHome;
        // The list and map are kept as passed, not copied, so the caller's collections become this
        // object's state.
        this.players = players;
        this.canSetIn = canSetIn;
        this.dimensionTp = dimensionTp;
    }

    public MyPlayer getPlayer(UUID uuid) {
        for (MyPlayer player : players) {
            if (player.getUuid().equals(uuid))
                return player;
        }
        return null;
    }

    public ArrayList<MyPlayer> getPlayers() {
        return players;
    }

    public void addPlayer(MyPlayer player) {
        // There is no duplicate check: a second entry with the same UUID would be appended, and
        // getPlayer would keep returning the first.
        players.add(player);
    }

    public int getMaxHome() {
        return maxHome;
    }

    public void setMaxHome(int maxHome) {
        this.maxHome = maxHome;
    }

    public boolean canDimensionTp() {
        return dimensionTp;
    }

    public void setDimensionTp(boolean dimensionTp) {
        this.dimensionTp = dimensionTp;
    }

    public HashMap<String, Boolean> getCanSetIn() {
        return canSetIn;
    }

    public boolean getValueCanSetIn(String world) {
        // A key missing from the map unboxes null and throws NullPointerException, so only stored
        // keys may be asked for.
        return canSetIn.get(world);
    }

    public void setValueCanSetIn(String world, boolean value) {
        canSetIn.put(world, value);
    }

    public void save() {
        try {
            NewDaoFile.getInstance().saveHomeParty(Main.SAVEFILE, this);
        } catch (IOException e) {
            // A failed write is only printed, and callers are not told.
            e.printStackTrace();
        }
    }
}
