/*
 * Wraps an order id string for use with kotlinx serialization and Android parcels.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Value class wrapping an order id string.
 */
@Parcelize
@JvmInline
@Serializable
value class OrderId(val value: String) : Parcelable {
    /**
     * Empty or whitespace-only values throw IllegalArgumentException at construction.
     */
    init {
        require(value.isNotBlank()) { "OrderId must not be blank" }
    }
}
