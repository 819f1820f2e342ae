package app.discover

/**
 * The link was opened: the session's tokens are saved.
 */
class LoginSuccess : LoginPollResult
