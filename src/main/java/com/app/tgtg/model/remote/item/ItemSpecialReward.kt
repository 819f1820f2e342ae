package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The special reward that buying an item earns, as the item page shows it. */
@Serializable
@Parcelize
data class ItemSpecialReward(
    @SerialName("reward_name") val rewardName: String? = null,
) : Parcelable
