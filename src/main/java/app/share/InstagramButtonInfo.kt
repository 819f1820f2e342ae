package app.share

import android.graphics.drawable.Drawable

/**
 * Every field is mutable and nullable, and each defaults to null.
 */
data class InstagramButtonInfo (var icon: Drawable? = null, var label: String? = null, var tag: String? = null)
