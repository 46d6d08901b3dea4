/*
 * Holds a file's title, location, url, params and progress state; only the int constructor builds
 * one, since the other throws.
 */
package app.storage;

import java.io.File;
import java.util.Map;

public final class StoredFileInfo {
    public String title;
    public File file;
    public boolean enabled;
    public float progress;
    public boolean ready;

    public Map<String, String> params;
    public String url;

    public StoredFileInfo() {
        throw null;
    }

    public StoredFileInfo(int flag) {}
}
