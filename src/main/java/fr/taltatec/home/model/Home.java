/*
 * Pairs a fixed name with a Location that setPosition can replace.
 */
package fr.taltatec.home.model;

import org.bukkit.Location;

public class Home {
    private final String nom;
    private Location position;

    public Home(String nom, Location position) {
        this.nom = nom;
        this.position = position;
    }

    public String getNom() {
        return nom;
    }

    public Location getPosition() {
        return position;
    }

    public void setPosition(Location position) {
        this.position = position;
    }
}
