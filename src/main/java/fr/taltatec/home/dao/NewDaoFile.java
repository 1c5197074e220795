/*
 * Keeps the whole plug-in state in one text file of space-separated lines. getHomeParty rebuilds a
 * HomeParty line by line and attaches each home line to the player line read most recently.
 * saveHomeParty writes the settings, then each player followed by its homes, which is the order
 * the reader needs. toHome parses the fields of one home and is shared with OldDaoFile.
 */
package fr.taltatec.home.dao;

import fr.taltatec.home.model.Home;
import fr.taltatec.home.model.HomeParty;
import fr.taltatec.home.model.MyPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * plugins/homes.save, une ligne par valeur:
 * maxHome N / dimensionTp true|false / canSetIn monde true|false,
 * puis pour chaque joueur: player uuid nom true|false, suivi de ses lignes: home nom monde x y z yaw pitch
 */
public class NewDaoFile {
    private static final NewDaoFile INSTANCE = new NewDaoFile();

    public static NewDaoFile getInstance() {
        return INSTANCE;
    }

    public HomeParty getHomeParty(File file) {
        // Starts from maxHome 0, dimensionTp false and no canSetIn entries, so a setting whose
        // line is absent keeps that value.
        HomeParty homeParty = new HomeParty(0, new ArrayList<>(), new HashMap<>(), false);
        MyPlayer player = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Fields are split on single spaces, so player, home and world names must hold no
                // space; a blank line or an unknown first word matches no case and is skipped.
                String[] words = line.split(" ");
                switch (words[0]) {
                    case "maxHome" -> homeParty.setMaxHome(Integer.parseInt(words[1]));
                    case "dimensionTp" -> homeParty.setDimensionTp(Boolean.parseBoolean(words[1]));
                    case "canSetIn" -> homeParty.setValueCanSetIn(words[1], Boolean.parseBoolean(words[2]));
                    case "player" -> {
                        player = new MyPlayer(UUID.fromString(words[1]), words[2]);
                        player.setShowTeleportMessage(Boolean.parseBoolean(words[3]));
                        homeParty.addPlayer(player);
                    }
                    // Goes to the player from the latest player line, so a home line must come
                    // after one.
                    case "home" -> player.addHome(toHome(words, 1));
                }
            }
        } catch (IOException e) {
            // Read errors become unchecked, while a malformed number or UUID throws its own
            // runtime exception out of this method.
            throw new UncheckedIOException(e);
        }
        return homeParty;
    }

    public void saveHomeParty(File file, HomeParty homeParty) throws IOException {
        // FileWriter truncates the file first; PrintWriter reports no write errors, so only
        // opening the file can throw the declared IOException.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, StandardCharsets.UTF_8))) {
            writer.println("maxHome " + homeParty.getMaxHome());
            writer.println("dimensionTp " + homeParty.canDimensionTp());
            for (Map.Entry<String, Boolean> entry : homeParty.getCanSetIn().entrySet())
                writer.println("canSetIn " + entry.getKey() + " " + entry.getValue());
            for (MyPlayer player : homeParty.getPlayers()) {
                writer.println("player " + player.getUuid() + " " + player.getName() + " " + player.isShowTeleportMessage());
                for (Home home : player.getHomes()) {
                    Location position = home.getPosition();
                    // Numbers go through string concatenation, so a home at 1, 2, 3 is written as
                    // 1.0 2.0 3.0, which parseDouble reads back.
                    writer.println("home " + home.getNom() + " " + position.getWorld().getName() + " " + position.getX() + " "
                            + position.getY() + " " + position.getZ() + " " + position.getYaw() + " " + position.getPitch());
                }
            }
        }
    }

    // Un home à partir de "nom monde x y z yaw pitch", lu depuis words[start]
    static Home toHome(String[] words, int start) {
        // Example: with start 1, the words of "home base world_nether 1.0 2.0 3.0 0.0 0.0" give
        // name base, world world_nether, then x, y, z, yaw and pitch in order.
        return new Home(words[start], new Location(Bukkit.getWorld(words[start + 1]), Double.parseDouble(words[start + 2]),
                Double.parseDouble(words[start + 3]), Double.parseDouble(words[start + 4]),
                Float.parseFloat(words[start + 5]), Float.parseFloat(words[start + 6])));
    }
}
