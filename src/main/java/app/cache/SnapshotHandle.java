/*
 * Wraps a CacheSnapshot so that closing the handle closes the snapshot and releases its reader
 * count on the entry.
 */
package app.cache;

public final class SnapshotHandle implements AutoCloseable {
    public final CacheSnapshot snapshot;
    public SnapshotHandle(CacheSnapshot cacheSnapshot) {
        this.snapshot = cacheSnapshot;
    }
    @Override
    public void close() {
        this.snapshot.close();
    }
}
