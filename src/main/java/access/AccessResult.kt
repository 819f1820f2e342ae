package access

/** What a log-in step answers the screen that started it. */
interface AccessResult
