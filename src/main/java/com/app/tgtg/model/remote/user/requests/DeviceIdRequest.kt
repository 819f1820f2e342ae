/*
 * Serializable request body that sends one device identifier under the key device_id.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceIdRequest(

    @SerialName("device_id")
    val deviceId: String

)
