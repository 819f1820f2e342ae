/*
 * Wraps the payment provider string, decoded with kotlinx serialization and parcelable for passing
 * between Android components.
 */
package com.app.tgtg.model.remote.payment.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ProviderResponse(
    @SerialName("payment_provider")
    val provider: String? = null
) : Parcelable
