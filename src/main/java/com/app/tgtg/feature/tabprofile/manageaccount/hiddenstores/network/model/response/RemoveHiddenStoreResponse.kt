/*
 * Kotlin-serializable model holding the optional "state" string returned when a hidden store is
 * removed.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreResponse(
    @SerialName("state")
    var state: String? = null
)
