/*
 * Static file helpers: recursive delete, directory clearing, an existence check, the MD5 of a
 * file, and temp path building. clearDirectory relies on deleteFile, which empties directories
 * depth first because File.delete only removes empty ones.
 */
package com.jalnonix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    /** Deletes what a directory holds, keeping the directory. */
    public static void clearDirectory(String path) {
        File[] files = new File(path).listFiles();
        // listFiles returns null for a missing path, a plain file or an unreadable directory, and
        // then nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFile(file);
        }
    }

    /** Whether a file or directory stands at the path. */
    public static boolean checkFileAndDirectory(String path) {
        return path != null && new File(path).exists();
    }

    /** The MD5 of a file as 32 lowercase hex digits, "" when it cannot be read. */
    public static String getFileMD5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                md5.update(buf, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                // %02x prints a negative byte as its unsigned value, so each byte gives exactly
                // two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        // The children's results are ignored; the return reflects only this file, and it is false
        // when something inside could not be deleted.
        return file.delete();
    }

    /** A file in the temp directory named like the source file. */
    public static String getTempFile(String tempDir, String srcPath) {
        File dir = new File(tempDir);
        dir.mkdirs();
        // Only the file name is kept, so /x/a.mp4 becomes tempDir/a.mp4.tmp, and same-named
        // sources in different folders share one temp path.
        return new File(dir, new File(srcPath).getName() + ".tmp").getAbsolutePath();
    }
}
