package app.logging

import android.util.Log

/** Writes the app's error reports to the device log, under the tag last set. */
object ErrorLogger {
    val logger = Logger()

    class Logger {
        private var tag = "App"

        fun tag(tag: String) {
            this.tag = tag
        }

        fun e(throwable: Throwable, message: String) {
            Log.e(tag, message, throwable)
        }
    }
}
