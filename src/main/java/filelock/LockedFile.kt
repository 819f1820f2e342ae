package filelock

import shared.CoroutinePool
import app.item.ui2.MultiTypeHolder
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * Holds an in-process lock that is shared by every instance opened for the same file name, and
 * optionally a [MultiTypeHolder] created for that file.
 */
class LockedFile(filename: String, writable: Boolean) {
    companion object {
        @JvmField
        val globalLock = CoroutinePool(15)
        @JvmField
        val locksByFile = LinkedHashMap<String, ReentrantLock>()
    }

    /**
     * Under this lock, two instances for the same name always get the same ReentrantLock. Entries
     * are never removed, so the map grows with every distinct name.
     */
    val fileLock: ReentrantLock = synchronized(globalLock) {
        var result = locksByFile[filename]
        if (result == null) {
            result = ReentrantLock()
            locksByFile[filename] = result
        }
        result
    }

    /**
     * Only writable instances get a journal.
     */
    val journal: MultiTypeHolder? = if (writable) {
        MultiTypeHolder(filename)
    } else {
        null
    }
}
