package common

import android.widget.ImageView
import app.experiment.ConnectivityUtils

/** Loads a picture from its URL into a view (the flash sales' list's toolbar icon). */
object ImageLoader {
    fun load(url: String, view: ImageView) = ConnectivityUtils.loadImage(url, view)
}
