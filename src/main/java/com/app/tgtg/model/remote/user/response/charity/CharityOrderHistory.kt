/*
 * Serializable wrapper holding the paging data of a charity order history response.
 */
package com.app.tgtg.model.remote.user.response.charity

import com.app.tgtg.model.remote.user.response.ItemsListPaging
import kotlinx.serialization.Serializable

@Serializable
data class CharityOrderHistory(
    val paging: ItemsListPaging
)
