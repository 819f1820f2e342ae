/*
 * Builds a DiskCache from a size limit, a directory, a file system and a coroutine context, and
 * keeps the file system beside it. The arguments are passed on in a different order: fileSystem,
 * directory, background, maxSize.
 */
package app.cache;

import fileio.FilePath;
import fileio.FileSystem;

public final class DiskCacheBuilder {
    public final FileSystem fileSystem;
    public final DiskCache cache;

    public DiskCacheBuilder(
            long maxSize,
            FilePath directory,
            FileSystem fileSystem,
            kotlin.coroutines.CoroutineContext background
    ) {
        this.fileSystem = fileSystem;
        this.cache = new DiskCache(
                fileSystem,
                directory,
                background,
                maxSize
        );
    }
}
