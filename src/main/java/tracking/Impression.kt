package tracking

import com.app.tgtg.model.remote.ItemId
import discover.rows.BucketType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item seen on a list, kept in the impressions table until it is sent.
 */
@Serializable
data class Impression(
    @SerialName("event_id") val eventId: String,
    @SerialName("timestamp") val timestamp: String,
    @SerialName("time_zone") val timeZone: String,
    @SerialName("item_id") val itemId: ItemId,
    @SerialName("bucket_type") val bucketType: BucketType,
    @SerialName("items_available") val itemsAvailable: Int,
    @SerialName("filler_type") val fillerType: String?,
    @SerialName("bucket_position") val bucketPosition: Int,
    @SerialName("item_position") val itemPosition: Int,
    @SerialName("cover_picture_id") val coverPictureId: String?,
    @SerialName("logo_picture_id") val logoPictureId: String?,
    @SerialName("reference_id") val referenceId: String?,
    @SerialName("platform") val platform: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("store_name") val storeName: String?,
)
