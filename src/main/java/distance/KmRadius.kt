package distance

/** The search radius in kilometres where the user has chosen none. */
enum class KmRadius(val distance: Double) {
    DEFAULT(15.0),
}
