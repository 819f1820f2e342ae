package app.discover

/**
 * Where a log-in that waits for the user to open the e-mailed link stands.
 */
sealed interface LoginPollResult
