/*
 * Deletes and moves files through the shared operations instance. delete and move raise
 * IOException internally and rethrow it unchecked, so their callers see no throws clause, while
 * deleteRecursively declares the exception. move clears the target path with delete before
 * renaming.
 */
package app.filesystem;

import java.io.File;
import java.io.IOException;

public interface FileOperations {
    FileOperations operations = new FileOperations() {
        public void delete(File file) {
            try {
                // A missing file passes: delete() returns false, but exists() is false too.
                if (!file.delete() && file.exists()) {
                    throw new IOException("failed to delete " + file);
                }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }


        @Override
        public void deleteRecursively(File directory) throws IOException {
           // A null result means the path is not a readable directory. Only its contents are
           // removed, not the directory itself.
           File[] file=directory.listFiles();
            if (file==null) {
                throw new IOException("not a readable directory: " + directory);
            }
            for (File child : (file)) {
                // A subdirectory is emptied first because File.delete() fails on a non-empty
                // directory.
                if (child.isDirectory()) {
                    deleteRecursively(child);
                }
                if (!child.delete()) {
                    throw new IOException("failed to delete " + child);
                }
            }
        }

        @Override
        public void move(File from, File to) {
            try {
                delete(to);
                if (!from.renameTo(to)) {
                    throw new IOException("failed to rename " + from + " to " + to);
                }
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }

        // Throws the given exception unchecked
        private <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            // T is inferred as RuntimeException at the call site, so a checked exception escapes
            // undeclared. This method never returns normally.
            throw (T) th;
        }
    };

    /**
     * Deletes {@code file}; fails only if it still exists afterwards.
     */
    void delete(File file);

    /**
     * Deletes everything inside {@code directory}, descending into subdirectories.
     */
    void deleteRecursively(File directory) throws IOException;

    /**
     * Deletes {@code to} and renames {@code from} to it.
     */
    void move(File from, File to);
}
