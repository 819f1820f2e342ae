/*
 * Picks one page of a single discover bucket and that page's item count.
 */
package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleBucketPaging(
    @SerialName("page") val page: Int,
    @SerialName("page_size") val pageSize: Int,
)
