/*
 * The small and large icons of a payment method; either list decodes as empty when the server
 * omits it.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PaymentIcons(
    @SerialName("small_icons") val smallIcons: List<Icon> = emptyList(),
    @SerialName("large_icons") val largeIcons: List<Icon> = emptyList(),
) : Parcelable
