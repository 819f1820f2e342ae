/*
 * Typed wrapper around a payment identifier string that can be serialized and parceled.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class PaymentId(val value: String):
    Parcelable {
    /**
     * Construction throws IllegalArgumentException for empty or whitespace-only values.
     */
    init {
        require(value.isNotBlank()) { "PaymentId must not be blank" }
    }
}
