/*
 * Records one change to a product, decoded from JSON and carried as a Parcelable.
 */
package com.app.tgtg.model.remote.user.response.charity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProductChangelog(
    @SerialName("type")
    val status: ProductStatus,
    @SerialName("old_value")
    val quantity: Int? = null
): Parcelable
