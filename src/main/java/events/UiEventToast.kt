package events

/** Something failed: the screen says so in a toast. */
class UiEventToast : UiEvent
