/*
 * Prints each message to standard output if its level is at or above a mutable minimum, which
 * starts at INFO; error, warn and debug all route through log.
 */
package app.logging

import app.logging.ErrorLogger
import app.log.LogLevel

class ConsoleLogger : ErrorLogger {
    private var minLevel = LogLevel.INFO

    override fun error(message: String) {
        log(LogLevel.ERROR, message)
    }

    override fun warn(message: String) {
        log(LogLevel.WARN, message)
    }

    override fun debug(message: String) {
        log(LogLevel.DEBUG, message)
    }

    fun log(level: LogLevel, message: String) {
        if (minLevel <= level) println(message)
    }

    override fun setLevel(level: LogLevel) {
        minLevel = level
    }

    companion object {
        /**
         * Shared instance, exposed as a static field to Java.
         */
        @JvmField
        val instance: ConsoleLogger = ConsoleLogger().apply { setLevel(LogLevel.INFO) }
    }
}
