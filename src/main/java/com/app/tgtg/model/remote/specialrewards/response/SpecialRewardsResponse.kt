/*
 * A list of special rewards from the server; it stays null, not empty, when absent.
 */
package com.app.tgtg.model.remote.specialrewards.response

import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialRewardsResponse(
    @SerialName("special_rewards") val specialRewards: List<SpecialReward>? = null,
)
