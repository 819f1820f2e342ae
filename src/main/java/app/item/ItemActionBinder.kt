package app.item

/** A list that reacts when the user scrolls it sideways by more than a little (ScrollWatcher). */
interface ItemActionBinder {
    fun onLargeScroll()
}
