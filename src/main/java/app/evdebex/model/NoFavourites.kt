/*
 * Widget state used when a fetched response has no items and zero favourites.
 */
package app.evdebex.model

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
object NoFavourites : FavouriteWidgetInfo
