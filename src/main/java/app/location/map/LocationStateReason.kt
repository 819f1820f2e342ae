package app.location.map

/** Why the location picker's search field holds what it does. */
enum class LocationStateReason {
    NONE,
    DRAGGING_MAP,
    PRE_FILLED_ADDRESS,
    USE_SEARCHED_ADDRESS,
    RETURN_FROM_MODAL,
}
