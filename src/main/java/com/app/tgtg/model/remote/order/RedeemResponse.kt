/*
 * Holds a redeem result; state decodes as null when the payload omits it.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

@Serializable
data class RedeemResponse(
    val state: RedeemState? = null
)
