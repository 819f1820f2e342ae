package app.location.map

/** What the location picker shows: the map, or the search results while text is typed. */
enum class MapMode {
    MAP,
    SEARCH,
}
