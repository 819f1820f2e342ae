package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A specific violation on the address
 * @param field The field with validation error
 * @param severity The violation severity
 * @param invalidReason Details about the violation
 */
@Serializable
@Parcelize
data class AddressViolation(
    @Serializable(with = AddressFieldSerializer::class) val field: AddressField?,
    @Serializable(with = InvalidAddressSeveritySerializer::class) val severity: InvalidAddressSeverity,
    @SerialName("reason") val invalidReason: String?
) : Parcelable
