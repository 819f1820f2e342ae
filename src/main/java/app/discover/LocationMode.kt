package app.discover

/**
 * How the current location was last chosen: not yet, or by browsing the map.
 */
enum class LocationMode {
    NONE,
    BROWSE,
}
