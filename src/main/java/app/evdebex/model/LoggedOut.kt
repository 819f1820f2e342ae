/*
 * Widget state chosen when the auth repository session reports not logged in.
 */
package app.evdebex.model

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
object LoggedOut : FavouriteWidgetInfo
