package app.location.map

/** Where the location picker's map position came from. */
enum class LocationSource {
    NONE,
    INITIAL_LOCATION,
    CURRENT_LOCATION,
    CHOSEN_LOCATION,
    SAVED_ADDRESS,
    SEARCH_RESULT,
}
