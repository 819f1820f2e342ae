package app.favorites

/**
 * Whether the user is reminded of a favourite once, on set days, or not known.
 */
enum class FavoriteReminderType {
    ONE_TIME,
    SCHEDULED,
    UNKNOWN
}
