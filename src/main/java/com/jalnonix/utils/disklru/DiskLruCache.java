/*
 * Keeps valueCount files per key in one folder, with no journal or index: the files themselves are
 * the state. An Editor writes KEY.i.tmp files, and commit renames each one over KEY.i, then trims.
 * get stamps every file of the entry with the current time, so last-modified order is the recency
 * order. trim deletes by that order, oldest first, until the remaining non-tmp files total at most
 * maxSize.
 */
package com.jalnonix.utils.disklru;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A file cache in one folder: entry KEY keeps its values in KEY.0, KEY.1 ...; an edit writes
 * KEY.i.tmp files that commit puts in place. Past maxSize the least recently used files go.
 */
public final class DiskLruCache {
    private final File directory;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * The app version keeps entries of another version apart.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        // For appVersion 3 the cache lives in <directory>/v3, created on first open.
        File dir = new File(directory, "v" + appVersion);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return new DiskLruCache(dir, valueCount, maxSize);
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /** The entry, or null while any of its values is missing. */
    public synchronized Snapshot get(String key) throws IOException {
        File[] files = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i] = file(key, i);
            if (!files[i].isFile()) {
                return null;
            }
        }
        // Touching the files moves the entry to the back of trim's deletion order.
        long now = System.currentTimeMillis();
        for (File f : files) {
            f.setLastModified(now);
        }
        return new Snapshot(files);
    }

    public synchronized Editor edit(String key) throws IOException {
        return new Editor(key);
    }

    public void flush() {
    }

    private synchronized void trim() {
        // Unfinished .tmp files neither count toward the size nor get deleted.
        File[] files = directory.listFiles((dir, name) -> !name.endsWith(".tmp"));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        // For example, with maxSize 100 and files of 60, 50 and 40 bytes (oldest first), the total
        // is 150; deleting the 60 leaves 90 and stops. Files go one at a time, so an entry can
        // lose one value and then read as null from get.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public final class Snapshot {
        private final File[] files;

        Snapshot(File[] files) {
            this.files = files;
        }

        public File getFile(int index) {
            return files[index];
        }
    }

    public final class Editor {
        private final String key;

        Editor(String key) {
            this.key = key;
        }

        private File tmp(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            // Truncates any earlier tmp file for that index; the stream must be closed before
            // commit.
            return new FileOutputStream(tmp(index));
        }

        public void commit() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                File tmp = tmp(i);
                // Indexes with no tmp file keep their current value, if any.
                if (tmp.isFile()) {
                    File target = file(key, i);
                    // Deleting first matters where File.renameTo fails onto an existing file,
                    // which varies by platform.
                    target.delete();
                    if (!tmp.renameTo(target)) {
                        throw new IOException("cannot commit " + target);
                    }
                }
            }
            trim();
        }

        public void abort() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                // Final files are left as they were.
                tmp(i).delete();
            }
        }
    }
}
