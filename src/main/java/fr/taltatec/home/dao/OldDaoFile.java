package fr.taltatec.home.dao;

import fr.taltatec.home.model.HomeParty;
import fr.taltatec.home.model.MyPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Ancien dossier plugins/home: un fichier par joueur, nommé par son UUID,
 * première ligne le nom du joueur, puis une ligne par home: nom monde x y z yaw pitch
 */
public class OldDaoFile {
    private static final OldDaoFile INSTANCE = new OldDaoFile();

    public static OldDaoFile getInstance() {
        return INSTANCE;
    }

    public HomeParty getHomeParty(File directory) throws IOException {
        ArrayList<MyPlayer> players = new ArrayList<>();
        for (File file : directory.listFiles()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8))) {
                MyPlayer player = new MyPlayer(UUID.fromString(file.getName()), reader.readLine());
                String line;
                while ((line = reader.readLine()) != null)
                    player.addHome(NewDaoFile.toHome(line.split(" "), 0));
                players.add(player);
            }
        }
        return new HomeParty(10000000, players, new HashMap<>(Map.of("overworld", true, "nether", true, "end", true)), true);
    }
}
