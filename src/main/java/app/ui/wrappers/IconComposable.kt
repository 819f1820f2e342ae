package app.ui.wrappers

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import compose.callComposable

/** Material 3 Icon in compiled form (see compose/ComposeBridge.kt); `default` bit 2 is the modifier, bit 3 the tint. */
object IconComposable {
    @JvmStatic fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) =
        callComposable(composer) {
            Icon(painter, contentDescription, modifier ?: Modifier, if (default and 8 == 0) tint else LocalContentColor.current)
        }

    /** The same with the tint packed in a long, as Java callers and values computed in compiled form hand it. */
    @JvmStatic fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        icon(painter, contentDescription, modifier, Color(tint.toULong()), composer, changed, default)
}
