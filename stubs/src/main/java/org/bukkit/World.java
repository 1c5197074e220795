// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

public interface World {
    String getName();

    Environment getEnvironment();

    enum Environment { NORMAL, NETHER, THE_END }
}
