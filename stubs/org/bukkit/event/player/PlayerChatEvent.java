// Bukkit API stand-in: see README.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerChatEvent extends Event {

    public PlayerChatEvent() {
        super(Type.PLAYER_CHAT);
    }
}
