// Bukkit API stand-in: see README.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;

    /** Called by the server that loads the plugin, before onEnable. */
    public final void initialize(Server server) {
        this.server = server;
    }

    public Server getServer() {
        return server;
    }
}
