// Stand-in for Universal-Image-Loader's UnlimitedDiskCache: one file per image uri in a folder.
package disk;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import naming.NameGenerator;

public class BasicDiskCache {
    protected final File cacheDir;
    protected final File reserveCacheDir;
    protected final NameGenerator fileNameGenerator;

    public BasicDiskCache(File cacheDir, File reserveCacheDir, NameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    public File getDirectory() {
        return cacheDir;
    }

    public File get(String imageUri) {
        return getFile(imageUri);
    }

    public boolean save(String imageUri, InputStream in) throws IOException {
        File file = getFile(imageUri);
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        boolean ok = false;
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(tmp), 32 * 1024)) {
            byte[] buffer = new byte[32 * 1024];
            // The copy always runs to the end of the stream; UIL's save takes a CopyListener that
            // can stop it midway.
            for (int n; (n = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
            }
            ok = true;
        } finally {
            if (ok && !tmp.renameTo(file)) {
                ok = false;
            }
            if (!ok) {
                tmp.delete();
            }
        }
        if (ok) {
            onSaved(file);
        }
        return ok;
    }

    public boolean remove(String imageUri) {
        return getFile(imageUri).delete();
    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** Called after a file was written. */
    protected void onSaved(File file) {
    }

    protected File getFile(String imageUri) {
        String fileName = fileNameGenerator.generate(imageUri);
        File dir = cacheDir;
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }
}
