/*
 * Holds the key-to-file map and plays the matching file as a new applet audio clip on each
 * request.
 */
package Main;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;

public class SoundPlayer {

    HashMap<String, File> soundMap = new HashMap<String, File>();

    public void loadLibrary(HashMap sounds) {
        // Keeps the given map itself, replacing the empty default.
        soundMap = sounds;
    }

    public void playSound(String sound) {
        try {
            // A key with no file gives null here; the resulting exception falls to the generic
            // catch, which prints only a short message.
            AudioClip soundClip = Applet.newAudioClip(soundMap.get(sound).toURI().toURL());
            //Play the sound
            soundClip.play();
        } catch (MalformedURLException ex) {
            System.out.println("EventNotify: Wrong sound: " + sound);
            ex.printStackTrace();
        } catch (Exception ex) {
            System.out.println("EventNotify: An error ocurred.");
        }
    }
}
