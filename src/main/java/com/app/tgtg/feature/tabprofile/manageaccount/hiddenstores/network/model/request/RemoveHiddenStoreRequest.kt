/*
 * Request body naming the hidden store to remove, which kotlinx.serialization writes under the
 * JSON key store_id.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request

import com.app.tgtg.model.remote.StoreId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveHiddenStoreRequest(
    @SerialName("store_id")
    var storeId: StoreId?
)
