package events

/** Asks the screen to show [message] in a toast. */
class ShowToastEvent(val message: String) : Event
