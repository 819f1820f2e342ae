/*
 * Adapts a result listener to a suspended continuation. Type 0 resumes it with the result, and any
 * other type resumes it with the result as an exception.
 */
package app.asset

import app.coroutine.AwaitingContinuation
import biometric.ResultListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResultCallback(val continuation: AwaitingContinuation<*>, val type: Int) :
    ResultListener {
    override fun onResult(result: Any?) {
        when (type) {
            0 -> {
                val continuation = continuation as AwaitingContinuation<Any?>
                // Skips a continuation that has already completed, so a late or repeated callback
                // is ignored.
                if (!continuation.isCompleted()) {
                    continuation.resume(result)
                }
            }

            else -> {
                val result = result as Throwable
                val continuation = continuation as AwaitingContinuation<Any?>
                if (!continuation.isCompleted()) {
                    continuation.resumeWithException(result)
                }
            }
        }
    }
}
