package com.app.tgtg.model.remote.user.response.charity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import status.CharityStatus

/**
 * The charity partner details of a user who collects for a charity: the partner stores that give to it, and whether
 * a store referred the charity or is linked to it.
 */
@Serializable
data class CharityUserDetails(
    @SerialName("charity_stores") val charityStores: List<CharityHomePartnerStore> = emptyList(),
    @SerialName("is_referenced") override val isReferenced: Boolean = false,
    @SerialName("is_linked") override val isLinked: Boolean = false,
) : CharityStatus
