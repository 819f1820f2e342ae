package app.logging

import android.util.Log

/** Writes the app's error reports and the messages it notes on its way to the device log. */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    val logger = Logger()

    @JvmField
    val instance: ErrorLogger = this

    class Logger {
        private var tag = "App"

        fun tag(tag: String) {
            this.tag = tag
        }

        fun e(throwable: Throwable, message: String) {
            Log.e(tag, message, throwable)
        }

        fun log(message: String) {
            Log.i(tag, message)
        }
    }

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

    /** A caught error, and a message, at the levels that their callers name. */
    fun d(throwable: Throwable) = log(throwable)

    fun i(message: String) = log(message)
}
