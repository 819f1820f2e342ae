package events

/** The screen opens its dialog. */
class UiEventShowDialog : UiEvent
