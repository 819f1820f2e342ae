package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class ItemId(val value: String) : Parcelable {
    init {
        // Empty or whitespace-only ids throw IllegalArgumentException when constructed.
        require(value.isNotBlank()) { "ItemId must not be blank" }
    }
}
