package app.activity

/**
 * Implemented by the item screens (the legacy item view, the parcel item): the order button may
 * be enabled, and the item's content is ready.
 */
interface ActivityCallbacks {
    fun enableButton() {}

    fun onContentReady() {}
}
