package com.app.tgtg.model.remote.item

/**
 * The kinds of label an item card can carry. Names the server sends that are not listed decode as
 * UNKNOWN (ItemTagSerializer).
 */
enum class ItemTag {
    GENERIC,
    UNKNOWN,
}
