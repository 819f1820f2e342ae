package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A question about an item, answered on the page that linkUrl opens.
 */
@Parcelize
@Serializable
data class ItemDetailsFaqItem(
    @SerialName("event_id") val eventId: String? = null,
    @SerialName("question") val question: String? = null,
    @SerialName("link_url") val linkUrl: String? = null,
) : Parcelable
