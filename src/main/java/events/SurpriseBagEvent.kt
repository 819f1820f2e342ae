package events

/** A change to a Surprise Bag order that reaches its screen; [eventType] 11 asks the screen to load the order again. */
class SurpriseBagEvent(val eventType: Int) : Event
