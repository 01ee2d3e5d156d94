/*
 * Listener whose handlers each ask the plugin's SoundPlayer to play the sound for their event.
 */
package Main;

import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerHandler extends PlayerListener {

    EventNotify plugin;

    /**
     * The plugin reference lets each event reach soundPlayer after onEnable has replaced its map.
     */
    public PlayerHandler(EventNotify instance) {
        plugin = instance;
    }

    @Override
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Keys must match those LibraryLoader writes, or nothing plays.
        plugin.soundPlayer.playSound("playerJoin");
    }

    @Override
    public void onPlayerQuit(PlayerQuitEvent event) {
        plugin.soundPlayer.playSound("playerQuit");
    }

    @Override
    public void onPlayerChat(PlayerChatEvent event) {
        plugin.soundPlayer.playSound("playerChat");
    }

    @Override
    public void onPlayerKick(PlayerKickEvent event) {
        plugin.soundPlayer.playSound("playerKick");
    }
}
