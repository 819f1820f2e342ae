/*
 * Gathers the values used to track an item view: the item, where the user came from, any deeplink
 * parameters, and feature and permission flags. Only subscribed has a default, false.
 */
package app.coroutine2

import com.app.tgtg.model.remote.item.response.BasicItem
import events.DiscoverOrigin
import java.util.HashMap

data class ItemViewTrackingData(
    val item: BasicItem,
    val fillerType: String?,
    val hasNearbyItems: Boolean,
    val navigationOriginForTracking: String?,
    val origin: DiscoverOrigin?,
    val deeplinkParametersMap: HashMap<String, String>?,
    val categoryType: String?,
    val translationEnabled: Boolean,
    val subscribed: Boolean = false,
    val isIngredientsEnabled: Boolean,
    val isWithPhotoEnabled: Boolean,
    val isReminderEnabled: Boolean,
    val isNotificationPermissionOn: Boolean
)
