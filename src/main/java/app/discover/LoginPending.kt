package app.discover

/**
 * The link has not been opened yet.
 */
object LoginPending : LoginPollResult
