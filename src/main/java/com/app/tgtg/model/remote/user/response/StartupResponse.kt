package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartupResponse(
    @SerialName("force_update") val forceUpdate: Boolean = false,
    @SerialName("server_message") val serverMessage: String? = null,
)
