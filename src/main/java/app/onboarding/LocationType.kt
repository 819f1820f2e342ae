package app.onboarding

/** Which of the user's locations a place is: the phone's current position, home, work, another saved place, or none. */
enum class LocationType {
    GPS,
    HOME,
    WORK,
    OTHER,
    NONE,
}
