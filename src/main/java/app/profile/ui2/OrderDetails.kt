/*
 * Mutable view data for one order card; the required cardVoiceOverText is what NavHostContent kind
 * 0 puts into semantics.
 */
package app.profile.ui2

import androidx.compose.ui.graphics.Color

data class OrderDetails(
    var storeImageUrl: String?,
    var storeName: String?,
    var pendingCollectionText: Int?,
    var statusIconRef: Int?,
    var storeImageBackground: Color?,
    var descriptionText: String?,
    var showCollectButton: Boolean,
    var showRating: Boolean,
    var cardVoiceOverText: String,
)
