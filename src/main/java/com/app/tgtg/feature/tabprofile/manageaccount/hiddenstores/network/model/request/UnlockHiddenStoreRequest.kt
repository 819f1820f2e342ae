/*
 * Request body carrying an unlock code, which kotlinx.serialization writes under the JSON key
 * unlock_code.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnlockHiddenStoreRequest(
    @SerialName("unlock_code")
    var code: String?
)
