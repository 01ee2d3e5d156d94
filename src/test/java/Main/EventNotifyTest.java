/*
 * Drives the EventNotify plugin end to end against the stub server. enable writes config.txt under
 * plugins/EventNotify, then runs initialize and onEnable; sound writes WAV files whose every
 * sample is one chosen byte. Events fired through plugin.pm are then checked in one of two ways:
 * played polls speaker.raw* files for that byte, and printed captures standard output. All tests
 * share files in the working directory, so old speaker output is removed before each test and
 * enable deletes any old config. The last test calls LibraryLoader directly, with no plugin.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.Before;
import org.junit.Test;

/** Runs in target/server, where the speakers stand-in writes what is played into speaker.raw*. */
public class EventNotifyTest {

    /**
     * A relative path, so config and sound folders resolve against the working directory and stay
     * there from one test to the next.
     */
    static final File DIR = new File("plugins/EventNotify");

    /**
     * Any file whose name begins with speaker.raw counts, so output split over several files is
     * still found.
     */
    static File[] speakers() {
        return new File(".").listFiles((dir, name) -> name.startsWith("speaker.raw"));
    }

    /**
     * Removing earlier output keeps played from matching a byte that a previous test left behind.
     */
    @Before
    public void clearSpeakers() {
        for (File file : speakers()) {
            file.delete();
        }
    }

    /** Writes config.txt, or none for no lines, and enables the plugin on a server. */
    static EventNotify enable(String... config) throws Exception {
        File file = new File(DIR, "config.txt");
        // Deleted even when lines are given, so a config from an earlier test never leaks in; with
        // no lines the plugin finds no file and writes its defaults.
        file.delete();
        if (config.length > 0) {
            Files.write(file.toPath(), Arrays.asList(config));
        }
        EventNotify plugin = new EventNotify();
        // Each call builds a new Server and so a new PluginManager, which means listeners
        // registered by earlier tests are not called.
        plugin.initialize(new Server());
        plugin.onEnable();
        return plugin;
    }

    /** Writes a two-second sound whose every sample is the value. */
    static void sound(String folder, String name, int value) throws Exception {
        // At 8000 samples a second, with one byte per 8-bit mono sample, 16000 bytes last two
        // seconds.
        byte[] samples = new byte[16000];
        Arrays.fill(samples, (byte) value);
        new File(DIR, folder).mkdirs();
        // Signed 8-bit mono little-endian PCM; each frame is one byte, so the frame length equals
        // the byte count.
        AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(samples), new AudioFormat(8000, 8, 1, true, false), samples.length);
        AudioSystem.write(in, AudioFileFormat.Type.WAVE, new File(DIR, folder + "/" + name));
    }

    /**
     * Polls 50 times at 100 ms, about five seconds in all, so output that appears after callEvent
     * returns is still seen.
     */
    static boolean played(int value) throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            for (File file : speakers()) {
                byte[] samples = Files.readAllBytes(file.toPath());
                // Only the first byte is compared, since every sample of a test sound holds the
                // same value; an empty file is simply checked again on the next round.
                if (samples.length > 0 && samples[0] == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Swaps System.out for an in-memory buffer while the event is dispatched, restores it, and
     * returns what the listeners printed.
     */
    static String printed(EventNotify plugin, Event event) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        plugin.pm.callEvent(event);
        System.setOut(out);
        return bytes.toString();
    }

    @Test
    public void firstStartWritesDefaultConfig() throws Exception {
        new File(DIR, "electroSounds").mkdirs();
        enable();
        // The expected defaults, in file order: the folder name first, then each of the four
        // events switched on.
        assertEquals(Arrays.asList("SoundLibraryFolderName:electroSounds", "Event-PlayerJoin:enabled", "Event-PlayerQuit:enabled",
                "Event-PlayerChat:enabled", "Event-PlayerKick:enabled"), Files.readAllLines(new File(DIR, "config.txt").toPath()));
    }

    @Test
    public void startLoadsNamedFolderAndRegistersOnlyEnabledEvents() throws Exception {
        sound("mySounds", "PlayerJoin.wav", 5);
        EventNotify plugin = enable("SoundLibraryFolderName:mySounds", "Event-PlayerJoin:enabled", "Event-PlayerChat:disabled");
        // The empty string shows that the disabled chat event printed nothing.
        assertEquals("", printed(plugin, new PlayerChatEvent()));
        plugin.pm.callEvent(new PlayerJoinEvent());
        assertTrue(played(5));
    }

    /** With the default config, the event plays its own file, which holds its type's number. */
    static void assertPlays(Event event) throws Exception {
        // The files are listed in Event.Type order, so each file's value is its ordinal plus one:
        // a kick has ordinal 3 and must play PlayerKick.wav, which holds 4.
        String[] names = {"PlayerJoin.wav", "PlayerQuit.wav", "PlayerChat.wav", "PlayerKick.wav"};
        for (int i = 0; i < names.length; i++) {
            sound("electroSounds", names[i], i + 1);
        }
        enable().pm.callEvent(event);
        assertTrue(played(event.getType().ordinal() + 1));
    }

    @Test
    public void joinPlaysItsSound() throws Exception {
        assertPlays(new PlayerJoinEvent());
    }

    @Test
    public void quitPlaysItsSound() throws Exception {
        assertPlays(new PlayerQuitEvent());
    }

    @Test
    public void chatPlaysItsSound() throws Exception {
        assertPlays(new PlayerChatEvent());
    }

    @Test
    public void kickPlaysItsSound() throws Exception {
        assertPlays(new PlayerKickEvent());
    }

    @Test
    public void configRulesAndMissingFile() throws Exception {
        DIR.mkdirs();
        // Join uses " Enabled " with spaces and a capital, and quit uses "true". Kick is enabled
        // and then disabled, and chat appears only on a #-prefixed line; the assert below requires
        // quit, kick and chat to all end up off.
        EventNotify plugin = enable("SoundLibraryFolderName:missing", "Event-PlayerJoin: Enabled ", "Event-PlayerQuit:true",
                "Event-PlayerKick:enabled", "Event-PlayerKick:disabled", "#Event-PlayerChat:enabled");
        assertFalse(plugin.playerQuitEnabled || plugin.playerKickEnabled || plugin.playerChatEnabled);
        // Join is switched on and its folder is missing: an error line, and nothing thrown.
        assertEquals("EventNotify: An error ocurred." + System.lineSeparator(), printed(plugin, new PlayerJoinEvent()));
    }

    @Test
    public void libraryMapsPrefixesAndSkipsOthers() throws Exception {
        File dir = new File(DIR, "mixed");
        new File(dir, "PlayerChat").mkdirs();
        // Covers the mapping cases: a plain .wav, a name with a suffix and another extension, a
        // file with no extension, a directory named PlayerChat, and a file with an unrelated
        // prefix.
        for (String name : new String[] {"PlayerJoin.wav", "PlayerQuit2.ogg", "PlayerKick", "Other.wav"}) {
            new File(dir, name).createNewFile();
        }
        // Map.of equality requires exactly these three entries, so the PlayerChat directory and
        // Other.wav must both be left out; keys start lowercase.
        assertEquals(Map.of("playerJoin", new File(dir, "PlayerJoin.wav"), "playerQuit", new File(dir, "PlayerQuit2.ogg"),
                "playerKick", new File(dir, "PlayerKick")), new LibraryLoader().loadFromDirectory(dir));
    }
}
