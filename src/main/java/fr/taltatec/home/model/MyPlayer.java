/*
 * Holds one player's UUID, name, homes and teleport-message flag; getHomes hands out the live
 * list, so changes made through it change this player.
 */
package fr.taltatec.home.model;

import java.util.ArrayList;
import java.util.UUID;

public class MyPlayer {
    private final UUID uuid;
    private final String name;
    private final ArrayList<Home> homes = new ArrayList<>();
    private boolean showTeleportMessage = true;

    public MyPlayer(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Home> getHomes() {
        return homes;
    }

    /**
     * Returns the first match by exact, case-sensitive name, or null.
     */
    public Home getHomeByName(String nom) {
        for (Home home : homes) {
            if (home.getNom().equals(nom))
                return home;
        }
        return null;
    }

    public void addHome(Home home) {
        homes.add(home);
    }

    /**
     * Home does not override equals, so this removes only the very instance passed in, such as one
     * got from getHomeByName.
     */
    public void deleteHome(Home home) {
        homes.remove(home);
    }

    public boolean isShowTeleportMessage() {
        return showTeleportMessage;
    }

    public void setShowTeleportMessage(boolean showTeleportMessage) {
        this.showTeleportMessage = showTeleportMessage;
    }
}
