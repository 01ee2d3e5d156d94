// Bukkit API stand-in: see README.
package org.bukkit.event;

public abstract class Event {

    public enum Type {
        PLAYER_JOIN, PLAYER_QUIT, PLAYER_CHAT, PLAYER_KICK
    }

    /**
     * Only Low exists here, whereas Bukkit's Event.Priority also has Lowest, Normal, High, Highest
     * and Monitor.
     */
    public enum Priority {
        Low
    }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
