// Bukkit API stand-in: see README.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {

    public void onPlayerJoin(PlayerJoinEvent event) {
    }

    public void onPlayerQuit(PlayerQuitEvent event) {
    }

    public void onPlayerChat(PlayerChatEvent event) {
    }

    public void onPlayerKick(PlayerKickEvent event) {
    }
}
