/*
 * Gives compiled-form callers a static entry to Coil's AsyncImage, run through callComposable with
 * the caller's composer.
 */
package images

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import compose.callComposable

/** Coil's AsyncImage in compiled form (see compose/ComposeBridge.kt): an image loaded from [model], a URL. */
object ImageLoaders {
    /**
     * The change and default flag parameters are taken only to fit the compiled calling form.
     */
    @JvmStatic
    fun asyncImage(
        model: Any?, contentDescription: String?, modifier: Modifier, placeholder: Painter?, error: Painter?,
        fallback: Painter?, onState: Function1<*, *>?, contentScale: ContentScale, alpha: Float, colorFilter: ColorFilter?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = callComposable(composer) {
        // The arguments are passed by name, so their order here need not match AsyncImage's
        // parameters; a null placeholder, error or fallback leaves that state without a painter.
        AsyncImage(
            model = model, contentDescription = contentDescription, modifier = modifier, placeholder = placeholder,
            error = error, fallback = fallback, contentScale = contentScale, colorFilter = colorFilter,
        )
    }
}
