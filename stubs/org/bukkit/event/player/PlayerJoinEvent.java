// Bukkit API stand-in: see README.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {

    public PlayerJoinEvent() {
        super(Type.PLAYER_JOIN);
    }
}
