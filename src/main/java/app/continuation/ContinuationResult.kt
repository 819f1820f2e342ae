package app.continuation

/**
 * The outcome of an e-mail log-in step that the e-mail screens act on: [code] tells what happened,
 * and [messageRes] is the string resource of a message to show, if any.
 */
class ContinuationResult(val code: Int, val messageRes: Int?)
