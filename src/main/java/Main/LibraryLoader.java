/*
 * Scans one folder and maps each regular file to an event key by its case-sensitive name prefix,
 * e.g. PlayerJoin.wav becomes "playerJoin".
 */
package Main;

import java.io.File;
import java.util.HashMap;

public class LibraryLoader {

    public HashMap loadFromDirectory(File dir) {
        HashMap<String, File> soundMap = new HashMap<String, File>();
        // A null folder, or one that cannot be listed, gives an empty map rather than null.
        if (dir == null || dir.listFiles() == null) {
            return soundMap;
        }
        for (int i = 0; i < dir.listFiles().length; i++) {
            if (!dir.listFiles()[i].isDirectory()) {
                // If several files share a prefix, the one listed last wins, and listing order is
                // not fixed.
                if (dir.listFiles()[i].getName().startsWith("PlayerJoin")) {
                    soundMap.put("playerJoin", dir.listFiles()[i]);
                } else if (dir.listFiles()[i].getName().startsWith("PlayerQuit")) {
                    soundMap.put("playerQuit", dir.listFiles()[i]);
                } else if (dir.listFiles()[i].getName().startsWith("PlayerKick")) {
                    soundMap.put("playerKick", dir.listFiles()[i]);
                } else if (dir.listFiles()[i].getName().startsWith("PlayerChat")) {
                    soundMap.put("playerChat", dir.listFiles()[i]);
                }
            }
        }
        return soundMap;
    }
}
