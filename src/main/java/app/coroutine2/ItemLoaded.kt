/*
 * A ContentState variant for a loaded item, carrying its recommendations, display settings and a
 * timestamp, with value equality from the data class.
 */
package app.coroutine2

import app.itemview.listeners.TranslationState
import app.onboarding.LocationType
import com.app.tgtg.model.remote.item.response.BasicItem

data class ItemLoaded(
    val item: BasicItem,
    val recommendedItems: List<BasicItem>,
    val locationId: LocationType,
    val translationStatus:TranslationState,
    val fillerType: String?,
    val isFlashSale: Boolean,
    val constraints: Constraints,
    val timestamp:Long) : ContentState()
