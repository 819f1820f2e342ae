package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for one page of one bucket around origin.
 */
@Serializable
data class DiscoverSingleBucketRequest(
    @SerialName("origin") val origin: LatLngInfo? = null,
    @SerialName("network_bandwidth") val networkBandwidth: String? = null,
    @SerialName("paging") val paging: SingleBucketPaging?,
    @SerialName("bucket") val bucket: BucketFillerType,
    @SerialName("selected_quick_filters") val filterIds: List<String> = emptyList(),
)
