/*
 * Tracks one key in a disk cache: its two value slots, their clean and temporary file paths, and
 * the flags that decide whether it may be read. The constructor derives every path from the cache
 * directory. newSnapshot checks the flags and that each clean file exists, then counts the reader
 * in lockCount; CacheSnapshot.close undoes that count. A missing clean file makes newSnapshot
 * remove the entry from the cache and return null.
 */
package app.cache;

import components.BottomButtons;

import fileio.FilePath;

import java.io.IOException;
import java.util.ArrayList;

public final class CacheEntry {

    public final String key;
    /**
     * One length per value slot; there are two slots, matching the two clean and two dirty files
     * built in the constructor.
     */
    public final long[] lengths;
    public final ArrayList<FilePath> cleanFiles;
    public final ArrayList<FilePath> dirtyFiles;
    public boolean readable;
    public BottomButtons currentEditor;
    public boolean zombie;
    /**
     * Number of open snapshots: newSnapshot increments it, and CacheSnapshot.close decrements it
     * and removes a zombie entry once it reaches zero.
     */
    public int lockCount;

    public final DiskCache diskCache;

    public CacheEntry(
            DiskCache diskCache,
            String str
    ) {
        this.diskCache = diskCache;
        this.key = str;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList<>(2);
        this.dirtyFiles = new ArrayList<>(2);
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        // Length of the key plus the dot, so setLength can trim the builder back to it after each
        // slot's suffixes.
        int length = sb.length();
        // For key "k" this yields clean files k.0 and k.1 and dirty files k.0.tmp and k.1.tmp, all
        // resolved against the cache directory.
        for (int i = 0; i < 2; i += 1) {
            sb.append(i);
            this.cleanFiles.add(this.diskCache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.diskCache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final CacheSnapshot newSnapshot() {
        // Only an entry that is readable, has no editor in progress and is not a zombie can be
        // read; any other state returns null.
        if (readable && currentEditor == null && !zombie) {
            ArrayList arrayList = cleanFiles;
            int size = arrayList.size();
            int i = 0;
            while (true) {
                DiskCache diskCache = this.diskCache;
                // Every clean file was found, so this reader is counted before the snapshot is
                // handed out.
                if (i >= size) {
                    lockCount += 1;
                    return new CacheSnapshot(diskCache, this);
                }
                FilePath file = (FilePath) arrayList.get(i);
                boolean isOpen = diskCache.fileSystem.exists(file);
                // a missing clean file invalidates the whole entry
                if (!isOpen) {
                    try {
                        if (false) {
                            // the Kotlin callee does not declare the IOException it may throw
                            throw (IOException) null;
                        }
                        diskCache.removeEntry(this);
                    }
                    catch (IOException e) {}
                    // The caller gets null whether removal completed or threw.
                    return null;
                }
                i++;
            }
        }
        return null;
    }
}
