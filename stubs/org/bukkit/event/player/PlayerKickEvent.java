// Bukkit API stand-in: see README.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerKickEvent extends Event {

    public PlayerKickEvent() {
        super(Type.PLAYER_KICK);
    }
}
