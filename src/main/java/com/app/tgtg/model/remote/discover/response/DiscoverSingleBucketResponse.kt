/*
 * Holds a response whose single field, JSON key mobile_bucket, is one DiscoverBucket.
 */
package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when mobile_bucket is absent, since the field has no default.
 */
@Serializable
data class DiscoverSingleBucketResponse(
    @SerialName("mobile_bucket") var bucket: DiscoverBucket
)
