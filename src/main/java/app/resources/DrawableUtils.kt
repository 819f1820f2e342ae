package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The app's drawables by id, for the views that set them from code. */
object DrawableUtils {
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
