package pendingaction

/**
 * The kind of a saved delivery address (home, work or other); the checkout keeps one as its pending action to resume
 * later, and the address form offers the kinds as its type choice.
 */
enum class PendingActionType { HOME, WORK, OTHER }
