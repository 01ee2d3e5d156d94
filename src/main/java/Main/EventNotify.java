/*
 * Bukkit plugin entry point that reads a plain-text config under plugins/EventNotify, builds a
 * sound library from the configured folder and registers one player handler for each player event
 * the config turns on. If the config file is missing, it is first created with default values.
 * loadConfig must run before the library load and the registrations, because it sets the folder
 * and the four flags they read. The flags start false, so an event with no "enabled" line in the
 * config is not registered.
 */
package Main;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EventNotify extends JavaPlugin {

    PluginManager pm;
    /**
     * A single handler instance, given this plugin, is registered for every enabled event type.
     */
    PlayerHandler playerHandler = new PlayerHandler(this);
    SoundPlayer soundPlayer = new SoundPlayer();
    /**
     * Stays null unless loadConfig reads a SoundLibraryFolderName line.
     */
    File soundLibraryFolder = null;
    boolean playerJoinEnabled = false, playerQuitEnabled = false, playerChatEnabled = false, playerKickEnabled = false;

    @Override
    public void onEnable() {
        //Managers and handlers
        pm = getServer().getPluginManager();
        //Configuration file
        try {
            loadConfig();
        } catch (IOException ex) {
            // Startup continues after the error is logged, using whatever folder and flags were
            // set before the failure.
            Logger.getLogger(EventNotify.class.getName()).log(Level.SEVERE, null, ex);
        }

        //Build up the library and start player object
        soundPlayer.loadLibrary(new LibraryLoader().loadFromDirectory(soundLibraryFolder));
        //Register the events if the option is enabled
        if (playerJoinEnabled) {
            // All four event types use the same Low priority.
            pm.registerEvent(Event.Type.PLAYER_JOIN, playerHandler, Event.Priority.Low, this);
        }
        if (playerQuitEnabled) {
            pm.registerEvent(Event.Type.PLAYER_QUIT, playerHandler, Event.Priority.Low, this);
        }
        if (playerChatEnabled) {
            pm.registerEvent(Event.Type.PLAYER_CHAT, playerHandler, Event.Priority.Low, this);
        }
        if (playerKickEnabled) {
            pm.registerEvent(Event.Type.PLAYER_KICK, playerHandler, Event.Priority.Low, this);
        }
    }

    @Override
    public void onDisable() {
    }

    /**
     * Paths are built from the process working directory, not from the plugin's data folder.
     */
    public void loadConfig() throws IOException {
        //Get path info
        String curDir = new File("").getAbsolutePath();
        //Adding the folder EventNotify
        File pluginDir = new File(curDir + File.separator + "plugins" + File.separator + "EventNotify" + File.separator);
        if (!pluginDir.exists()) {
            // mkdir creates only the last folder, so the plugins folder must already exist.
            pluginDir.mkdir();
        }
        //Check for the config file
        File pluginFile = new File(pluginDir.getAbsolutePath() + File.separator + "config.txt");
        if (!pluginFile.exists()) {
            pluginFile.createNewFile();
            // Defaults are written before the read below, so a first run reads them straight back.
            setupConfig(pluginFile);
        }
        BufferedReader reader = new BufferedReader(new FileReader(pluginFile));
        String curLine = null;

        while ((curLine = reader.readLine()) != null) {
            if (curLine.startsWith("SoundLibraryFolderName:")) {
                // For example, "SoundLibraryFolderName:electroSounds" splits into "" and
                // "electroSounds", giving plugins/EventNotify/electroSounds. The limit -1 keeps
                // index 1 present even when the value is empty. Unlike the event values, this
                // value is not trimmed.
                soundLibraryFolder = new File(pluginDir.getAbsolutePath() + File.separator + curLine.split("SoundLibraryFolderName:", -1)[1]);
                continue;
            }
            if (curLine.startsWith("Event-PlayerJoin:")) {
                // " Enabled " trims to "Enabled" and gives true. If a key appears twice, the later
                // line wins. Lines that match no key are skipped.
                playerJoinEnabled = parseBoolean(curLine.split("Event-PlayerJoin:", -1)[1].trim());
                continue;
            }
            if (curLine.startsWith("Event-PlayerQuit:")) {
                playerQuitEnabled = parseBoolean(curLine.split("Event-PlayerQuit:", -1)[1].trim());
                continue;
            }
            if (curLine.startsWith("Event-PlayerChat:")) {
                playerChatEnabled = parseBoolean(curLine.split("Event-PlayerChat:", -1)[1].trim());
                continue;
            }
            if (curLine.startsWith("Event-PlayerKick:")) {
                playerKickEnabled = parseBoolean(curLine.split("Event-PlayerKick:", -1)[1].trim());
                continue;
            }
        }
        reader.close();
    }

    public boolean parseBoolean(String line) {
        // Any other value, including "true", disables the event.
        if (line.equalsIgnoreCase("enabled")) {
            return true;
        }
        return false;
    }

    public void setupConfig(File file) throws IOException {
        System.out.println("EventNotify: Config not available, creating one.");
        System.out.println("EventNotify: Check the sound library");
        BufferedWriter writer = new BufferedWriter(new FileWriter(file));
        writer.write("SoundLibraryFolderName:electroSounds");
        writer.newLine();
        writer.write("Event-PlayerJoin:enabled");
        writer.newLine();
        writer.write("Event-PlayerQuit:enabled");
        writer.newLine();
        writer.write("Event-PlayerChat:enabled");
        writer.newLine();
        // The last line has no trailing newline, and readLine still returns it.
        writer.write("Event-PlayerKick:enabled");
        writer.close();
    }
}
