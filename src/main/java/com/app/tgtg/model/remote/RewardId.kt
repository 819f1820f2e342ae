/*
 * Wraps an identifier string so it can be serialized and parceled.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class RewardId(val value: String) : Parcelable {
    init {
        // Empty or whitespace-only input throws IllegalArgumentException.
        require(value.isNotBlank()) { "RewardId must not be blank" }
    }
}
