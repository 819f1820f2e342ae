package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.tgtg.R

/**
 * The heart that marks an item as a favourite. setIsFavorite shows the filled heart or the outline, the light
 * outline where the icon lies on a photo, and bounces when animate is set.
 */
class FavoriteIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var isFavorite: Boolean = false
        private set

    init {
        setImageResource(R.drawable.ic_favorite_outline)
    }

    @JvmOverloads
    fun setIsFavorite(isFavorite: Boolean, animate: Boolean, onPhoto: Boolean = false) {
        this.isFavorite = isFavorite
        setImageResource(
            when {
                isFavorite -> R.drawable.ic_favorite_filled
                onPhoto -> R.drawable.ic_favorite_outline_light
                else -> R.drawable.ic_favorite_outline
            }
        )
        contentDescription = context.getString(if (isFavorite) R.string.favorite_remove else R.string.favorite_add)
        if (animate) {
            animate().cancel()
            scaleX = 1.3f
            scaleY = 1.3f
            animate().scaleX(1f).scaleY(1f).setDuration(200L).start()
        }
    }
}
