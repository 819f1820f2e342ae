/*
 * Kotlin-serializable model holding the optional "state" string returned when a hidden store is
 * unlocked.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreResponse(
    @SerialName("state")
    var state: String? = null
)
