/*
 * Holds the reply to a request for every discover bucket: the buckets, an availability status and
 * an optional hero component; missing buckets decode as an empty list.
 */
package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.response.HeroComponentResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscoverAllBucketsResponse(
    @SerialName("mobile_buckets") val discoverBuckets: List<DiscoverBucket> = emptyList(),
    @SerialName("item_availability_status") val itemAvailabilityStatus: String? = null,
    @SerialName("hero_component") val heroComponent: HeroComponentResponse? = null,
)
