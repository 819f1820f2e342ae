/*
 * Widget state without data, used when a cached response has no items.
 */
package app.evdebex.model

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
object Empty : FavouriteWidgetInfo
