/*
 * Reads the CO2e saved figure, and a missing "co2e_saved" key gives 0.0.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Co2eSavedResponse(
    @SerialName("co2e_saved") val co2eSavedValue: Double = 0.0,
)
