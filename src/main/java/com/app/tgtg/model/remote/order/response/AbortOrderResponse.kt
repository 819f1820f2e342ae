/*
 * Serializable response holding an optional AbortState that is null when the field is absent.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.Serializable

@Serializable
data class AbortOrderResponse(
    val state: AbortState? = null
)
