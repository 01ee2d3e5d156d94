// Bukkit API stand-in: see README.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {

    public PlayerQuitEvent() {
        super(Type.PLAYER_QUIT);
    }
}
