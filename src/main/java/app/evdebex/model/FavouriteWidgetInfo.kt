package app.evdebex.model

import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * What the favourites widget shows: one of the states beside this file, each pushed to the widget
 * by WidgetUpdateLambda.
 */
@Serializable
sealed interface FavouriteWidgetInfo : Parcelable
