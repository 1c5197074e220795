// Stand-in for a Minecraft server: loads the plug-in, then reads what players do from its console.
package fr.taltatec.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public StandInServer(ClassLoader loader, PrintStream out) throws Exception {
        this.out = out;
        addWorld("world", World.Environment.NORMAL);
        addWorld("world_nether", World.Environment.NETHER);
        addWorld("world_the_end", World.Environment.THE_END);
        Bukkit.setServer(this);
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (String name : ((Map<String, Object>) yml.get("commands")).keySet())
            commands.put(name, new PluginCommand());
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        File dir = new File("plugins");
        dir.mkdirs();
        List<URL> jars = new ArrayList<>();
        for (File jar : dir.listFiles((d, name) -> name.endsWith(".jar")))
            jars.add(jar.toURI().toURL());
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        StandInServer server = new StandInServer(new URLClassLoader(jars.toArray(new URL[0])), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            try {
                server.type(line);
            } catch (Exception e) {
                out.println(e);
            }
        }
        server.stop();
    }

    public void type(String line) throws Exception {
        String[] words = line.split(" ", -1);
        if (words[0].equals("join")) {
            Player player = players.computeIfAbsent(words[1], StandInPlayer::new);
            PlayerJoinEvent event = new PlayerJoinEvent(player);
            // Only public methods are scanned, and every matching handler runs in listener order;
            // Bukkit also registers non-public @EventHandler methods and orders calls by
            // EventPriority.
            for (Listener listener : listeners)
                for (Method method : listener.getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                        method.invoke(listener, event);
            return;
        }
        Player player = players.get(words[0]);
        if (words[1].equals("tp")) {
            player.teleport(new Location(worlds.get(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0));
        } else if (words[1].equals("tab")) {
            String label = words[2].substring(1);
            out.println(commands.get(label).tabComplete(player, label, Arrays.copyOfRange(words, 3, words.length)));
        } else {
            String label = words[1].substring(1);
            commands.get(label).execute(player, label, Arrays.copyOfRange(words, 2, words.length));
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    private void addWorld(String name, World.Environment environment) {
        worlds.put(name, new World() {
            public String getName() {
                return name;
            }

            public World.Environment getEnvironment() {
                return environment;
            }
        });
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).onDisable();
    }

    private class StandInPlayer implements Player {
        private final String name;
        private Location location;

        StandInPlayer(String name) {
            this.name = name;
            location = new Location(worlds.get("world"), 0, 64, 0, 0, 0);
        }

        @Override
        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public World getWorld() {
            return location.getWorld();
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public boolean teleport(Location to) {
            // Bukkit fires a PlayerTeleportEvent that may cancel the move; here teleport always
            // succeeds and prints the new position to the console.
            location = to;
            out.println(name + " -> " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
            return true;
        }

        @Override
        public void sendMessage(String message) {
            // Messages go to the console prefixed with the player's name, whereas Bukkit sends
            // them to that player's client.
            out.println("[" + name + "] " + message);
        }
    }
}
