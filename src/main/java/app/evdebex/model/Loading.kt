/*
 * A parcelable, serializable FavouriteWidgetInfo state that carries no data.
 */
package app.evdebex.model

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
object Loading : FavouriteWidgetInfo
