/*
 * Calls Foundation's Image with a composer and change flags passed by hand. An optional argument
 * is used only when its bit in default is clear; otherwise Image's own default applies.
 */
package app.ui.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import compose.callComposable

/** Foundation's Image in compiled form (see compose/ComposeBridge.kt); a bit set in `default` keeps Image's own value. */
object ImageComposables {
    @JvmStatic
    fun painterImage(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        // True when the bit is clear. Bits 2 to 6 match modifier through colorFilter, so default =
        // 8 (bit 3) gives Alignment.Center. A null modifier, alignment or contentScale also falls
        // back.
        fun set(bit: Int) = default and (1 shl bit) == 0
        Image(
            painter, contentDescription, if (set(2) && modifier != null) modifier else Modifier,
            if (set(3) && alignment != null) alignment else Alignment.Center,
            if (set(4) && contentScale != null) contentScale else ContentScale.Fit,
            if (set(5)) alpha else DefaultAlpha, if (set(6)) colorFilter else null,
        )
    }
}
