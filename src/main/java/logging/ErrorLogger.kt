package logging

import android.util.Log

/** Logs messages and errors that the app notes on its way, for finding faults later. */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmField
    val instance: ErrorLogger = this

    /** A message, or a caught error with its stack trace. */
    fun log(message: Any?) {
        if (message is Throwable) {
            Log.e(TAG, message.message, message)
        } else {
            Log.i(TAG, message.toString())
        }
    }

    fun logError(error: Any?) {
        if (error is Throwable) {
            Log.e(TAG, error.message, error)
        } else {
            Log.e(TAG, error.toString())
        }
    }

    fun report(throwable: Throwable) = logError(throwable)
}
