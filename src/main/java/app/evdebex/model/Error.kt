/*
 * Widget state pushed to every widget id when fetching favourites fails.
 */
package app.evdebex.model

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
object Error : FavouriteWidgetInfo
