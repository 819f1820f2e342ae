/*
 * Typed wrapper around a delivery option identifier string that can be serialized and parceled.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class ParcelDeliveryOptionId(val value: String) : Parcelable {
    /**
     * Prints the bare string instead of the wrapper form.
     */
    override fun toString(): String {
        return value
    }
}
