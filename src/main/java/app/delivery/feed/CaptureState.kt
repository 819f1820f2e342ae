package app.delivery.feed

/** The change callback of the feed's rows that are handed one through its ItemChangedCallback type. */
interface CaptureState : ItemChangedCallback
