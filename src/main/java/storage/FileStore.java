/*
 * Stores a named file from a stream, which a cancel check can stop, and returns the stored file by
 * the same name.
 */
package storage;

import app.image.ImageStreamUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FileStore {

    boolean save(String fileName, InputStream inputStream, ImageStreamUtil.CancelCheck cancelCheck) throws IOException;

    File get(String fileName);

}
