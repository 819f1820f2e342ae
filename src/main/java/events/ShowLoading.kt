package events

/** Asks the screen to show that it is loading. */
class ShowLoading : Event
