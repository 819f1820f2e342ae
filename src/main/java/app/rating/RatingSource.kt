package app.rating

/** Where a rating was started: from the order's screen. */
enum class RatingSource {
    ORDER,
}
