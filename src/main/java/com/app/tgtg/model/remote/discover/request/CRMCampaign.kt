/*
 * Serializable pair of optional strings, read from the keys campaign_id and parameter; either
 * missing key decodes to null.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CRMCampaign(
    @SerialName("campaign_id")
    val campaignId: String? = null,
    val parameter: String? = null,
)
