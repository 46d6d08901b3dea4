// Stand-in for Universal-Image-Loader's LruDiskCache: a disk cache whose oldest files go past maxSize.
package disklimit;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import disk.BasicDiskCache;
import naming.NameGenerator;

public final class SizeLimitedDiskCache extends BasicDiskCache {
    private final long maxSize;

    public SizeLimitedDiskCache(File cacheDir, File reserveCacheDir, NameGenerator fileNameGenerator, long maxSize) throws IOException {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
        if (maxSize < 0) {
            throw new IllegalArgumentException("cacheMaxSize argument must be positive number");
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Can't create cache folder " + cacheDir);
        }
        this.maxSize = maxSize;
    }

    @Override
    protected void onSaved(File file) {
        if (maxSize == 0) {
            return;
        }
        File[] files = file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Age is by lastModified, so reading a file through get() does not keep it, unlike
        // LruDiskCache, whose journal orders entries by use.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; total > maxSize && i < files.length; i++) {
            if (!files[i].equals(file)) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }
}
