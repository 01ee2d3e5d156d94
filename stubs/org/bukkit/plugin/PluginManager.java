// Bukkit API stand-in: see README.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * A class here, whereas Bukkit's PluginManager is an interface.
 */
public class PluginManager {

    private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

    /** With one priority only, priority and plugin change nothing. */
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
            // Every listener is cast to PlayerListener, so any other Listener type fails here,
            // unlike Bukkit, which dispatches to any listener.
            PlayerListener player = (PlayerListener) listener;
            switch (event.getType()) {
                case PLAYER_JOIN -> player.onPlayerJoin((PlayerJoinEvent) event);
                case PLAYER_QUIT -> player.onPlayerQuit((PlayerQuitEvent) event);
                case PLAYER_CHAT -> player.onPlayerChat((PlayerChatEvent) event);
                case PLAYER_KICK -> player.onPlayerKick((PlayerKickEvent) event);
            }
        }
    }
}
