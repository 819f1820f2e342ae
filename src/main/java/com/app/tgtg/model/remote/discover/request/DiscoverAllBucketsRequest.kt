package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for every bucket of the discover feed around origin.
 */
@Serializable
data class DiscoverAllBucketsRequest(
    @SerialName("origin") val origin: LatLngInfo? = null,
    @SerialName("network_bandwidth") val networkBandwidth: String? = null,
    @SerialName("supported_buckets") val supportedBuckets: ArrayList<SupportedBucket>,
    @SerialName("selected_quick_filters") val selectedQuickFilters: List<String>,
    @SerialName("bucket_filter_types") val bucketFilterTypes: List<String?>,
    @SerialName("campaign") val campaign: CRMCampaign? = null,
    @SerialName("version") val version: Int,
)
