package distance

/** The search radius in miles, for the countries that count in miles, where the user has chosen none. */
enum class MileRadius(val distance: Double) {
    DEFAULT(10.0),
}
