package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The one background thread that device lookups run on, off the caller's thread. */
object BackgroundExecutor {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
