package com.app.tgtg.model.remote.discover.request

import discover.rows.BucketType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A bucket type and the display types of it that the app draws.
 */
@Serializable
data class SupportedBucket(
    @SerialName("bucket_type") val bucketType: String,
    @SerialName("display_types") val displayTypes: ArrayList<BucketType>,
)
