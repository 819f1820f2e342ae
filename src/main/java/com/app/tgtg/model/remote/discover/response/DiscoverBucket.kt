package com.app.tgtg.model.remote.discover.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.Order
import discover.rows.DiscoverRow
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One bucket of the discover feed: its kind (bucket_type), how it is drawn (display_type), its
 * texts and its items. manufacturer and the loyalty card flag are set by the app, not the server.
 */
@Serializable
@Parcelize
data class DiscoverBucket(
    @SerialName("bucket_type") val bucketType: String? = null,
    @SerialName("display_type") val displayType: String? = null,
    @SerialName("filler_type") val fillerType: String? = null,
    @SerialName("title") val bucketTitle: String? = null,
    val subtext: String? = null,
    val description: String? = null,
    val button: String? = null,
    val spacer: String? = null,
    val tag: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null,
    val items: ArrayList<BasicItem>? = null,
    @SerialName("rating_order") val ratingOrder: Order? = null,
) : DiscoverRow(), Parcelable {
    @Transient
    @IgnoredOnParcel
    var manufacturer: Boolean = false

    /**
     * Item buckets have no view type of their own: the adapter draws every unlisted type as an item
     * carousel.
     */
    override fun getLayoutFile(): Int = 0

    override fun getTitle(): String? = bucketTitle
}
