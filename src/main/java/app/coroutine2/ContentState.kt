package app.coroutine2

/**
 * What the item screen shows: the item loading (SharedState), loaded (ItemLoaded) or failed to load (ErrorState).
 */
abstract class ContentState
