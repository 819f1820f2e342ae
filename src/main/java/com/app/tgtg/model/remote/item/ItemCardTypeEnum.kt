package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

/**
 * The ways an item card can be drawn.
 */
@Serializable
enum class ItemCardTypeEnum {
    DEFAULT,
    SPECIAL_REWARD
}
