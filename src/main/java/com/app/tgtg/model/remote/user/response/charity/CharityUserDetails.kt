package com.app.tgtg.model.remote.user.response.charity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The charity partner details of a user who collects for a charity: the partner stores that give to it. */
@Serializable
data class CharityUserDetails(
    @SerialName("charity_stores") val charityStores: List<CharityHomePartnerStore> = emptyList(),
)
