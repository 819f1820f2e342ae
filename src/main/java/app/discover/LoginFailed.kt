package app.discover

/**
 * The log-in was refused or could not be asked for.
 */
object LoginFailed : LoginPollResult
