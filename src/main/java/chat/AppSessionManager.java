/*
 * A lazily made, process-wide instance holds the live chat's messages; clear empties the list but
 * keeps the instance.
 */
package chat;

import java.util.ArrayList;
import java.util.List;

/** The live room's chat state of this process (its messages); cleared when the room ends. */
public final class AppSessionManager {
    public static AppSessionManager instance;

    public final List<Object> messages = new ArrayList<>();

    public static synchronized AppSessionManager getInstance() {
        // Synchronized so two threads cannot each make an instance.
        if (instance == null) {
            instance = new AppSessionManager();
        }
        return instance;
    }

    public void clear() {
        messages.clear();
    }
}
