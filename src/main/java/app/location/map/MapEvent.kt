package app.location.map

/** One-off events of the location picker's map. */
enum class MapEvent {
    MAP_CLICK,
}
