package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@JvmInline
value class StoreId(val value: String) : Parcelable {
    /**
     * Blank or whitespace-only ids throw on construction, including when decoding.
     */
    init {
        require(value.isNotBlank()) { "StoreId must not be blank" }
    }
}
