// Stand-in for a Bukkit server (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        PluginManager pm = server.getPluginManager();
        List<JavaPlugin> plugins = new ArrayList<>();
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
            BufferedReader yml = new BufferedReader(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
            // Takes the first line beginning with main: as the class name instead of parsing
            // plugin.yml as YAML, as Bukkit does.
            String main = yml.lines().filter(line -> line.startsWith("main:")).findFirst().get().substring(5).trim();
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
            plugin.initialize(server);
            plugins.add(plugin);
            try {
                plugin.onEnable();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            switch (line) {
                case "join" -> pm.callEvent(new PlayerJoinEvent());
                case "quit" -> pm.callEvent(new PlayerQuitEvent());
                case "chat" -> pm.callEvent(new PlayerChatEvent());
                case "kick" -> pm.callEvent(new PlayerKickEvent());
                default -> System.out.println("Unknown command: " + line);
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }
}
