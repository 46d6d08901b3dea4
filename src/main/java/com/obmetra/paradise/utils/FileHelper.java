/*
 * Holds static helpers to delete, copy, write and read files, plus double-tap guards that share
 * one static timestamp. deleteFile and copyRecursively recurse through directories and stop at the
 * first failure. writeTextFile and copyRecursively call ensureParentDirectory first so the
 * destination folder exists. Errors are printed and reported as false or null rather than thrown.
 */
package com.obmetra.paradise.utils;

import android.text.TextUtils;

import app.strings.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileHelper {

    // Shared by all isClickTooFast* checks
    public static long lastOperationTime = 0;


    /**
     * Deletes a file, or a directory tree depth-first. Returns false for an empty path and true
     * when nothing exists at the path.
     */
    public static boolean deleteFile(String filePath) {
        // result stays false unless a delete succeeds, so the empty-path return and the
        // failed-child return both report false.
        boolean result = false;
        if (TextUtils.isEmpty(filePath)) {
            return result;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            result = file.delete();
        } else {
            try {
                // listFiles gives null when the directory cannot be listed; the loop is then
                // skipped, and the delete below fails if the directory is not empty.
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        String filename = files[i].getAbsolutePath();
                        // Stops at the first child that fails to delete, leaving the rest and this
                        // directory in place.
                        if (!deleteFile(filename))
                            return result;
                    }
                }
                // A directory can only be removed once its children are gone, so this runs after
                // the loop.
                result = file.delete();
            } catch (Exception e) {
                // Any runtime error, such as a SecurityException, leaves result false.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Overwrites the file (append is false), creating parent directories first. Returns false on
     * any exception.
     */
    public static boolean writeTextFile(String fileName, String text) {
        boolean hasError = false;
        FileWriter outputStreamWriter = null;
        try {
            // The result is ignored; if the directory could not be made, the FileWriter
            // constructor throws and the error is reported.
            ensureParentDirectory(fileName);
            // append false truncates an existing file. FileWriter encodes with the platform
            // default charset, while readTextFile decodes with the charset name from
            // StringDecoder.decode(266).
            outputStreamWriter = new FileWriter(fileName, false);
            // A null text throws here and is reported as false.
            outputStreamWriter.write(text);
        } catch (Exception e) {
            e.printStackTrace();
            hasError = true;
        } finally {
            // close flushes the buffered text to disk, so it runs even after a write error.
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return !hasError;
    }

    /**
     * Copies a file, or a directory tree child by child. The first failure ends the copy and
     * returns false; copies already made stay.
     */
    public static boolean copyRecursively(String src, String dest) {
        if (isPathUsable(src)) {
            // The destination's parent folder must exist or be creatable before any stream is
            // opened.
            if (ensureParentDirectory(dest)) {
                File sourceFile = new File(src);
                if (sourceFile.isFile()) {
                    InputStream inputStream = null;
                    FileOutputStream outputStream = null;
                    try {
                        inputStream = new FileInputStream(src);
                        // An existing destination file is truncated and overwritten.
                        outputStream = new FileOutputStream(dest);
                        byte[] buf = new byte[8 * 1024];
                        int len = 0;
                        while ((len = inputStream.read(buf)) != -1) {
                            outputStream.write(buf, 0, len);
                        }
                        // The finally block still runs and closes both streams before true is
                        // returned.
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Removes the partial destination so a failed copy leaves no truncated
                        // file.
                        new File(dest).delete();
                    } finally {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Reached only after an exception during the copy.
                    return false;
                } else {
                    // For a non-empty directory, the destination folder is made by the first
                    // child's ensureParentDirectory call. Copying a, which holds x.txt, to b calls
                    // copyRecursively(a/x.txt, b/x.txt), and that makes b before writing b/x.txt.
                    File[] childFile = sourceFile.listFiles();
                    if (childFile != null && childFile.length > 0) {
                        for (File file : childFile) {
                            // Child paths are built from src rather than the File object, so each
                            // level goes through the same isPathUsable check.
                            if (!copyRecursively(src + File.separator + file.getName(),
                                    dest + File.separator + file.getName())) {
                                // Children after a failed one are not copied.
                                return false;
                            }
                        }
                    }
                    // An empty or unlistable directory counts as copied, yet no destination
                    // directory is made for it here.
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isPathUsable(String path) {
        // Null and empty paths return false without reaching the check below.
        if (TextUtils.isEmpty(path)) return false;
        return com.igexin.b.a.b.a.a.r_2.c(path);
    }

    /**
     * All three checks share lastOperationTime, so a call to one also starts the window for the
     * others.
     */
    public static boolean isClickTooFast1000() {
        // The lock makes the read, compare and write of the shared timestamp atomic across
        // threads. lastOperationTime starts at 0, so the first call's gap is the whole epoch time
        // and returns false. Example: after a call accepted at 10000 ms, isClickTooFast1000 at
        // 10600 returns true and leaves the stamp at 10000, while isClickTooFast500 at 10600
        // returns false and moves it to 10600.
        synchronized (FileHelper.class) {
            long currentTime = System.currentTimeMillis();
            // A zero or negative gap, such as a clock moved backwards, is not treated as too fast
            // and resets the timestamp.
            if (0 < currentTime - lastOperationTime && currentTime - lastOperationTime < 1000) {
                // A rejected call does not move the timestamp, so the window counts from the last
                // accepted call, not from the last tap.
                return true;
            }
            lastOperationTime = currentTime;
            return false;
        }
    }

    public static boolean isClickTooFast200() {
        synchronized (FileHelper.class) {
            long currentTime = System.currentTimeMillis();
            // Same rule with a 200 ms window: a gap of 150 ms is too fast, while 250 ms is not.
            if (0 < currentTime - lastOperationTime && currentTime - lastOperationTime < 200) {
                return true;
            }
            lastOperationTime = currentTime;
            return false;
        }
    }

    public static boolean isClickTooFast500() {
        synchronized (FileHelper.class) {
            long currentTime = System.currentTimeMillis();
            // Same rule with a 500 ms window: a gap of 499 ms is too fast, while exactly 500 ms is
            // not.
            if (0 < currentTime - lastOperationTime && currentTime - lastOperationTime < 500) {
                return true;
            }
            lastOperationTime = currentTime;
            return false;
        }
    }

    /**
     * For a path that is not an existing directory, the part before the last separator is used as
     * the directory to create. For example, "a/b/c.txt" creates "a/b".
     */
    public static boolean ensureParentDirectory(final String path) {
        // A null or empty path skips the trimming below and returns false at the isEmpty check.
        String filePath = path;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // An existing directory is passed through unchanged, so an existing directory path
            // returns true.
            if (!file.exists() || !file.isDirectory()) {
                int separatorIndex = filePath.lastIndexOf(File.separator);
                // A bare name without a separator falls back to the directory path given by
                // StringDecoder.decode(273).
                if (separatorIndex == -1) {
                    filePath = StringDecoder.decode(273);
                } else {
                    filePath = filePath.substring(0, separatorIndex);
                }
            }
        }

        if (TextUtils.isEmpty(filePath)) return false;

        File directory = new File(filePath);
        // An existing directory returns true here, because mkdirs returns false for a directory
        // that already exists.
        if (directory.exists() && directory.isDirectory()) return true;
        // mkdirs also creates missing ancestors. It returns false when a regular file already
        // holds the path or creation fails.
        return directory.mkdirs();
    }

    /**
     * Returns null if the file is missing, is a directory, or reading fails. Every line gets the
     * same separator appended.
     */
    public static String readTextFile(String fileName) {
        String charsetName = StringDecoder.decode(266);
        // fileName must be non-null: new File(null) throws NullPointerException, and nothing here
        // catches it.
        File file = new File(fileName);
        String result = null;
        if (file.exists() && !file.isDirectory()) {
            StringBuilder sb = new StringBuilder();
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            try {
                // An unknown charset name raises UnsupportedEncodingException, which is an
                // IOException, so the method returns null.
                inputStreamReader = new InputStreamReader(new FileInputStream(file), charsetName);
                bufferedReader = new BufferedReader(inputStreamReader);
                String line = null;
                int count = 0;
                // readLine drops each line's terminator (\n, \r\n or \r), so every break comes
                // back as the StringDecoder.decode(268) separator. An empty file yields an empty
                // string, not null.
                while ((line = bufferedReader.readLine()) != null) {
                    count++;
                    sb.append(line);
                    sb.append(StringDecoder.decode(268));
                }
                // A single line loses its trailing separator
                if (count == 1) {
                    // Deletes one char, which assumes the appended separator is one char long.
                    sb.deleteCharAt(sb.length() - 1);
                }
                result = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        // Closing the BufferedReader also closes the reader and the file stream
                        // under it.
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

}
