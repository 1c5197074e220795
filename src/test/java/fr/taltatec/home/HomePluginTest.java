/*
 * Runs the plug-in end to end. Before each test the old home folder and the save file are removed
 * and a fresh server is started. Tests then feed command lines and check both the console text and
 * the contents of plugins/homes.save. Stopping and starting a new server within one test proves
 * that settings and homes survive a reload.
 */
package fr.taltatec.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.taltatec.standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the plug-in in the stand-in server, from target/server, and types what players do. */
class HomePluginTest {
    /**
     * Every server started in a test shares this buffer; type() clears it first, so each result
     * holds only that call's output.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void startWithoutSave() throws Exception {
        File old = new File("plugins/home");
        if (old.exists()) {
            // File.delete cannot remove a non-empty folder, so the files go first.
            for (File file : old.listFiles())
                file.delete();
            old.delete();
        }
        // Without a save file the plug-in starts from its defaults, which the first test checks.
        new File("plugins/homes.save").delete();
        // FileWriter cannot create missing folders, so plugins must exist before the plug-in
        // saves.
        new File("plugins").mkdirs();
        start();
    }

    private void start() throws Exception {
        // Autoflush makes each printed line land in out as soon as it is written.
        server = new StandInServer(getClass().getClassLoader(), new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    /** Types the lines and returns what the console printed. */
    private String type(String lines) throws Exception {
        out.reset();
        for (String line : lines.split("\n"))
            server.type(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    private void expect(String lines, String... said) throws Exception {
        String output = type(lines);
        // Checks only that each message appears somewhere in the output, in any order.
        for (String message : said)
            assertTrue(output.contains(message), output);
    }

    private String save() throws Exception {
        // Reads the file as it is at that moment, so tests rely on the plug-in saving after each
        // change, not only on stop.
        return Files.readString(Path.of("plugins/homes.save"));
    }

    @Test
    void firstStartSavesDefaultsAndEverythingReadsBack() throws Exception {
        // matches covers the whole text: three canSetIn lines in any order and no player yet.
        assertTrue(save().matches("maxHome 10000000\ndimensionTp true\n(canSetIn (overworld|nether|end) true\n){3}"));
        type("join alice\nalice tp world 1 2 3\nalice /sethome base\nalice /settings teleportMessage hide\n"
                + "alice /rule dimensionTp false\nalice /rule canSetIn end false\nalice /rule maxHome 2");
        server.stop();
        start();
        // Trace: base is at world 1 2 3. The Nether /home is refused because dimensionTp is false,
        // and the End /sethome is refused by canSetIn end false. The world /home teleports without
        // a message, b2 makes two homes, and b3 hits maxHome 2.
        String said = type("join alice\nalice tp world_nether 0 0 0\nalice /home base\nalice tp world_the_end 0 0 0\n"
                + "alice /sethome e\nalice tp world 0 0 0\nalice /home base\nalice /sethome b2\nalice /sethome b3");
        assertTrue(said.contains("§4Vous n'êtes pas autorisé à vous téléporter entre les monde!"));
        assertTrue(said.contains("§4Vous n'êtes pas autorisé à mettre un home dans ce monde!"));
        assertTrue(said.contains("alice -> world 1.0 2.0 3.0") && !said.contains("Téléportation"));
        assertTrue(said.contains("§aHome crée!") && said.contains("§4Nombre de home maximal atteint!"));
    }

    @Test
    void oldHomeFolderIsMigrated() throws Exception {
        server.stop();
        new File("plugins/homes.save").delete();
        new File("plugins/home").mkdir();
        // Derived the same way as the server's players, so the joining alice matches the file's
        // name.
        UUID alice = UUID.nameUUIDFromBytes("OfflinePlayer:alice".getBytes(StandardCharsets.UTF_8));
        Files.writeString(Path.of("plugins/home/" + alice), "alice\nbase world_nether 1 2 3 0 0\n");
        start();
        // The migrated coordinates come back written as doubles, 1 becoming 1.0.
        assertTrue(save().contains("player " + alice + " alice true\nhome base world_nether 1.0 2.0 3.0 0.0 0.0"));
        assertTrue(save().contains("maxHome 10000000"));
        expect("join alice\nalice /homes", "§3base§6: §3X:§6 1.0 §3Y:§6 2.0 §3Z:§6 3.0 §3World:§6 world_nether");
    }

    @Test
    void joiningRegistersThePlayerOnce() throws Exception {
        type("join alice\njoin alice");
        // Counts the parts made by split: one player line gives two parts, so the result is 1.
        assertEquals(1, save().split("player ").length - 1);
    }

    @Test
    void setHomeCreatesMovesAndRefuses() throws Exception {
        expect("join alice\nalice /sethome", "[alice] §4/sethome <nom>");
        expect("alice /sethome base\nalice tp world 7 8 9\nalice /sethome base\nalice /homes",
                "§aHome crée!", "§aHome modifié!", "§3X:§6 7.0");
        expect("alice /rule canSetIn nether false\nalice tp world_nether 0 0 0\nalice /sethome n",
                "§4Vous n'êtes pas autorisé à mettre un home dans ce monde!");
        expect("alice /rule maxHome 1\nalice tp world 0 0 0\nalice /sethome second", "§4Nombre de home maximal atteint!");
    }

    @Test
    void homeTeleportsAndRefuses() throws Exception {
        // A new player starts at world 0 64 0, so that is where base is set.
        expect("join alice\nalice /sethome base\nalice tp world_nether 5 5 5\nalice /home base",
                "alice -> world 0.0 64.0 0.0", "§aTéléportation!");
        String said = type("alice /rule dimensionTp false\nalice tp world_the_end 0 0 0\nalice /home base\nalice /home nope\nalice /home");
        assertFalse(said.contains("alice -> world 0.0"));
        assertTrue(said.contains("§4Vous n'êtes pas autorisé à vous téléporter entre les monde!"));
        assertTrue(said.contains("§4Le home n'existe pas!") && said.contains("§4/home <nom>"));
    }

    @Test
    void homesListsRoundedPositions() throws Exception {
        expect("join alice\nalice /homes", "§4Vous avez Aucun home!");
        // Coordinates show at most two decimals: 1.234 gives 1.23, -3.456 gives -3.46, and 2 stays
        // 2.0.
        expect("alice tp world_nether 1.234 2 -3.456\nalice /sethome base\nalice /homes",
                "§3base§6: §3X:§6 1.23 §3Y:§6 2.0 §3Z:§6 -3.46 §3World:§6 world_nether");
    }

    @Test
    void delHomeDeletes() throws Exception {
        expect("join alice\nalice /sethome base\nalice /delhome base\nalice /homes\nalice /delhome base\nalice /delhome",
                "§aHome suprimé!", "§4Vous avez Aucun home!", "§4Le home n'existe pas!", "§4/delhome <nom>");
        assertFalse(save().contains("home base"));
    }

    @Test
    void ruleSetsAndSavesEachRule() throws Exception {
        // End is saved as end, so the world key is stored in lower case.
        expect("join alice\nalice /rule maxHome 3\nalice /rule dimensionTp false\nalice /rule canSetIn End false",
                "Nombre max de home(s): §63", "§aRègle définie!", "§aLa règles est enregistré");
        assertTrue(save().contains("maxHome 3") && save().contains("dimensionTp false") && save().contains("canSetIn end false"));
        expect("alice /rule speed 1\nalice /rule dimensionTp maybe\nalice /rule",
                "§4La règle n'existe pas!", "§4La valeur n'éxiste pas!", "§4/rule <rule> <?world?> <value>");
        expect("alice /rule canSetIn moon true", "§4La règle n'existe pas!");
        expect("alice /rule canSetIn end maybe", "§4La valeur n'éxiste pas!");
    }

    @Test
    void settingsTeleportMessage() throws Exception {
        expect("join alice\nalice /settings teleportMessage hide", "§aParamètre enregistré!");
        // The player line ends with the name and then the flag, so this finds the saved flag.
        assertTrue(save().contains("alice false"));
        type("alice /settings teleportMessage show");
        assertTrue(save().contains("alice true"));
        expect("alice /settings teleportMessage loud\nalice /settings sound on\nalice /settings",
                "§4La valeur n'éxiste pas!", "§4La règle n'existe pas!", "§4/settings <setting> <nombre>");
    }

    @Test
    void tabCompletion() throws Exception {
        type("join alice\nalice /sethome base\nalice /sethome Bureau\njoin bob\nbob /sethome cave");
        // A trailing space gives an empty last argument, so /home offers every home of alice. B
        // matches both base and Bureau, so matching ignores case. Bob's cave never appears, and
        // "base" followed by a space on /home offers nothing.
        assertEquals("[base, Bureau]\n[base, Bureau]\n[]\n[maxHome, canSetIn, dimensionTP]\n[nether]\n[true, false]\n"
                        + "[true, false]\n[false]\n[show, hide]\n[teleportMessage]\n",
                type("alice tab /home \nalice tab /delhome B\nalice tab /home base \nalice tab /rule \n"
                        + "alice tab /rule canSetIn n\nalice tab /rule canSetIn end \nalice tab /rule dimensionTp \n"
                        + "alice tab /rule dimensionTp f\nalice tab /settings teleportMessage \nalice tab /settings t"));
    }
}
