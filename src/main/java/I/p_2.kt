/*
 * Keeps the compiled-form Image entry point in one place: the painter, options, composer and both
 * flag words pass straight through, and nothing is computed here.
 */
package I

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.ui.image.ImageComposables

/** Foundation's Image in compiled form, as ImageComposables.painterImage hands it on (see compose/ComposeBridge.kt). */
object p_2 {
    /**
     * Null modifier, alignment, contentScale and colorFilter are forwarded as they arrive, with no
     * default substituted here.
     */
    @JvmStatic fun e(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = ImageComposables.painterImage(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)
}
