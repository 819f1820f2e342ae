package listeners

/** The flash sales' list names ViewClickListener under this name: its kind 2 is the toolbar's back button. */
typealias SharedClickListener = app.listeners.ViewClickListener
