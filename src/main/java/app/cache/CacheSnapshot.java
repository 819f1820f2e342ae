/*
 * Read handle on one CacheEntry. Closing it releases, under the cache lock, the reader count taken
 * by CacheEntry.newSnapshot, and removes the entry once the last reader of a zombie entry closes.
 */
package app.cache;

import kotlin.Unit;

/**
 * A snapshot of the values for an entry.
 */
public final class CacheSnapshot implements AutoCloseable{
    public boolean closed;

    public final CacheEntry entry;

    public final DiskCache cache;

    public CacheSnapshot(DiskCache diskCache, CacheEntry entry) {
        this.cache = diskCache;
        this.entry = entry;
    }

    @Override
    public void close() {
        // Repeated close calls return here, so each snapshot decrements lockCount at most once.
        if (closed) {
            return;
        }
        closed = true;
        DiskCache diskCache = this.cache;
        synchronized (diskCache.lock) {
            CacheEntry entry = this.entry;
            entry.lockCount--;
            if (entry.lockCount == 0 && entry.zombie) {
                diskCache.removeEntry(entry);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
