package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAddressRequest(
    @SerialName("address") val address: UserAddress,
)
