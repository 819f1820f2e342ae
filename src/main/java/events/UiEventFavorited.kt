package events

/** An item became a favourite. */
object UiEventFavorited : UiEvent
