package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A backend that the hidden environment switch can point the app at.
 */
@Serializable
data class Server(
    @SerialName("name") val name: String,
    @SerialName("url") val url: String,
)
