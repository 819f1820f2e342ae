/*
 * Widget state carrying a message; chosen when a fetched response has no items but a favourite
 * count other than zero.
 */
package app.evdebex.model

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("com.app.tgtg.favWidget.FavouriteWidgetInfo.Unavailable")
data class Unavailable(val message :String) : FavouriteWidgetInfo
