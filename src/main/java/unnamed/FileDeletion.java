/*
 * Deletes a file tree depth-first, children before their directory.
 */
package unnamed;

import java.io.File;

public final class FileDeletion {
    /**
     * Deletes a file or a whole tree; true when everything went.
     */
    public static boolean deleteRecursively(File file) {
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= deleteRecursively(child);
            }
        }
        // The file's own delete runs even after a child failed, so as much as possible goes; a
        // directory left non-empty then fails too.
        return file.delete() && deleted;
    }
}
