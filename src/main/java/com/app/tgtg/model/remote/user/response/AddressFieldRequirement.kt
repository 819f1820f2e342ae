package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a field of the address form must be filled, and how long it may be.
 */
@Parcelize
@Serializable
data class AddressFieldRequirement(
    @SerialName("field_name") val fieldName: String? = null,
    @SerialName("required") val required: Boolean = false,
    @SerialName("max_length") val maxLength: Int? = null,
) : Parcelable
