/*
 * Setup data where only origin is required; item ID, deeplink fields, filler, display and category
 * types may be null.
 */
package app.events

import com.app.tgtg.model.remote.ItemId
import events.DiscoverOrigin
import java.util.HashMap

data class InitialSetup(
    val itemId: ItemId?,
    val deeplinkId: String?,
    val fillerType: String?,
    val origin: DiscoverOrigin,
    val deeplinkParametersMap: HashMap<*, *>?,
    val displayType: String?,
    val categoryType: String?
) : AePreCaptureController
