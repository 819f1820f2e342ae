/*
 * Widget state chosen when the session is logged in but Analytics.isNotLoggedIn() is true.
 */
package app.evdebex.model

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
object NotLoggedIn : FavouriteWidgetInfo
