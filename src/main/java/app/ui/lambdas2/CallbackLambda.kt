package app.ui.lambdas2

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred

// Shared callback body; [kind] selects which behaviour runs on [owner] and [target].
class CallbackLambda(kind: Int, owner: Any?, target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            8 -> {
                val th2: Throwable? = p1 as Throwable?
                val jobSupport = owner as CallbackToFutureAdapter.Completer<Any?>
                // A null throwable means normal completion and completes the future with the
                // deferred's value. A CancellationException cancels it, and any other throwable
                // fails it.
                if (th2 != null) {
                    if (th2 is CancellationException) {
                        jobSupport.setCancelled()
                    } else {
                        jobSupport.setException(th2)
                    }
                } else {
                    jobSupport.set((target as Deferred<Any?>).getCompleted())
                }
                Unit
            }
            // The other kinds are in CallbackLambdaKinds.kt, which is not built.
            else -> throw IllegalArgumentException("CallbackLambda has no kind $kind")
        }

    @JvmField val kind = kind
    @JvmField val owner = owner
    @JvmField val target = target
}
