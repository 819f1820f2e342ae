/*
 * Serializable request body that wraps a nullable UserAddress under the "mobile_user_address" JSON
 * key.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserAddressRequest(
    @SerialName("mobile_user_address")
    val mobileUserAddress: UserAddress?
)
