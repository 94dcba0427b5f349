/*
 * Filters directory entries by name against the owner's payload directory. The payload is read at
 * each call and must be a File.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the entries beside the owner's payload directory whose names start with its name, such
 * as the ".trash" copies that moveToTrash leaves, but not the directory itself.
 */
public final class PayloadFileFilter implements FileFilter {
    private final MultiDelegate owner;

    public PayloadFileFilter(MultiDelegate owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File file) {
        String directoryName = ((File) owner.payload).getName();
        // Only names are compared, not parent paths: with payload "cache", both "cache.trash" and
        // "cache2" pass, and "cache" does not.
        return file.getName().startsWith(directoryName) && !file.getName().equals(directoryName);
    }
}
