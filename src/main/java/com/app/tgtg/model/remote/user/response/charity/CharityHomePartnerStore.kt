/*
 * Holds one charity partner store's name, optional logo URL and address, decoded from snake_case
 * JSON keys and passed between Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.user.response.charity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only logo_url may be null; a null store_name or store_address fails decoding.
 */
@Serializable
@Parcelize
data class CharityHomePartnerStore(
    @SerialName("store_name")
    val name: String,
    @SerialName("logo_url")
    val logo: String?,
    @SerialName("store_address")
    val address: String
) : Parcelable
