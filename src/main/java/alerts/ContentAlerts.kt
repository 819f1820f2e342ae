package alerts

import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Starts a suspend block in compiled form (a suspend lambda class) in [scope]: CoroutineLauncher.launch's other name. */
object ContentAlerts {
    @JvmStatic
    fun launchTask(scope: CoroutineScope, block: Function2<*, *, *>): Job = CoroutineLauncher.launch(scope, null, null, block, 3)
}
