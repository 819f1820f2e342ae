/*
 * Carries a required list of Authorization entries, serialized under the authorizations key.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.Authorization
import kotlinx.serialization.Serializable

@Serializable
data class CreateMultiPaymentRequest(
    val authorizations: List<Authorization>
)
