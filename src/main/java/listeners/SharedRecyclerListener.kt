package listeners

/** The flash sales' list names MultiScrollListener under this name: its kind 1 reacts to the list's scrolling. */
typealias SharedRecyclerListener = app.listeners.MultiScrollListener
