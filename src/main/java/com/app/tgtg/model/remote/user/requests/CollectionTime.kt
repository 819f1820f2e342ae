package com.app.tgtg.model.remote.user.requests

/**
 * The parts of the day when the user likes to collect orders, by the raw values the user's account
 * keeps.
 */
enum class CollectionTime(val rawValue: String) {
    MORNING("MORNING"),
    LUNCH("LUNCH"),
    AFTERNOON("AFTERNOON"),
    EVENING("EVENING");

    companion object {
        fun fromRawValue(rawValue: String): CollectionTime? = entries.firstOrNull { it.rawValue == rawValue }

        fun toRawValues(times: List<CollectionTime>): List<String> = times.map { it.rawValue }
    }
}
