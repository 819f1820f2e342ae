/*
 * Holds a country and its optional user count, decoded with kotlinx.serialization.
 */
package com.app.tgtg.model.remote.profile.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing user_count decodes as 0, but an explicit JSON null stays null.
 */
@Serializable
data class StoreSignupCardDetails(
    val country: String,
    @SerialName("user_count")
    var userCount: Int? = 0
)
