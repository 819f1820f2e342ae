package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.Serializable

/**
 * How much about its items each map cluster carries.
 */
@Serializable
enum class ItemDetailLevel {
    NONE,
    BRIEF,
    FULL
}
