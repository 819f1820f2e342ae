package app.consent.tracking

/**
 * The tracking consent categories that the privacy settings show, in their order on screen. A category travels
 * in a parcel by its name.
 */
enum class InitialStates {
    NECESSARY,
    PERFORMANCE,
    MARKETING,
}
