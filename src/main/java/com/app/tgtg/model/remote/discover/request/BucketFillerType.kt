/*
 * Serializable holder for one optional filler_type string; input lacking that key decodes to null.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BucketFillerType(
    @SerialName("filler_type")
    val fillerType: String? = null,
)
