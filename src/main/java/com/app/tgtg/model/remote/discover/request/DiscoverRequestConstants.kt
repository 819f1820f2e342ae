package com.app.tgtg.model.remote.discover.request

/**
 * Values the discover request sends as they stand in this build: the client experiment and the
 * debug flag.
 */
enum class DiscoverRequestConstants(val value: Any) {
    EXPERIMENT(""),
    DEBUG_MODE(false),
}
