package com.app.tgtg.model.remote.user.requests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pendingaction.PendingActionType

/**
 * A delivery address that the user saved.
 */
@Parcelize
@Serializable
data class UserAddress(
    @SerialName("name") val name: String? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("phone_country_code") val phoneCountryCode: String? = null,
    @SerialName("phone") val phone: String? = null,
    @SerialName("address1") val address1: String? = null,
    @SerialName("address2") val address2: String? = null,
    @SerialName("city") val city: String? = null,
    @SerialName("state") val state: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    @SerialName("country") val country: String? = null,
    @SerialName("street_name") val streetName: String? = null,
    @SerialName("house_number") val houseNumber: String? = null,
    @SerialName("house_number_addition") val houseNumberAddition: String? = null,
    @SerialName("user_address_type") val userAddressType: PendingActionType? = null,
    @SerialName("user_address_id") val userAddressId: String? = null,
    @SerialName("delivery_access_code") val deliveryAccessCode: String? = null,
    @SerialName("no_delivery_access_code") val noDeliveryAccessCode: Boolean = false,
    @SerialName("delivery_instructions") val deliveryInstructions: String? = null,
) : Parcelable
