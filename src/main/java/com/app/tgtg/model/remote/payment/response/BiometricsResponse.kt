/*
 * A server reply carrying one optional payload string, decodable from JSON and parcelable.
 */
package com.app.tgtg.model.remote.payment.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BiometricsResponse(
    @SerialName("payload") val payload: String? = null,
) : Parcelable
