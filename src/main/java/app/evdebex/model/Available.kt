/*
 * Widget state that carries the fetched favourite items and the response's currentTime, both
 * nullable, under an explicit serial name.
 */
package app.evdebex.model

import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("com.app.tgtg.favWidget.FavouriteWidgetInfo.Available")
data class Available(
    val currentTime: String?,
    val items: List<FavouriteWidgetItem>?
) : FavouriteWidgetInfo
