/*
 * Exposes Compose's resource lookups as static functions that take an explicit Composer. Each one
 * runs the matching Compose call inside composeValue with that composer, so callers that pass the
 * composer by hand can read strings, plurals, painters and dimensions.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import compose.composeValue

/** Compose's resource lookups in compiled form (see compose/ComposeBridge.kt). */
object ComposeResources {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = composeValue(composer) { stringResource(id) }

    /** A string resource formatted with [formatArgs] (`Strings.formattedStringResource`). */
    @JvmStatic fun stringResource(id: Int, formatArgs: Array<Any?>, composer: Composer): String =
        composeValue(composer) { LocalContext.current.resources.getString(id, *formatArgs) }

    /**
     * The count chooses the plural form, and formatArgs are spread separately to fill its
     * placeholders. The count is not inserted as an argument unless formatArgs also holds it.
     */
    @JvmStatic fun pluralStringResource(id: Int, count: Int, formatArgs: Array<Any>, composer: Composer): String =
        composeValue(composer) { pluralStringResource(id, count, *formatArgs) }

    /**
     * changed is accepted but never read; only id decides the painter.
     */
    @JvmStatic fun painterResource(id: Int, changed: Int, composer: Composer): Painter = composeValue(composer) { painterResource(id) }

    /**
     * The resource is returned as Dp through Compose's dimensionResource.
     */
    @JvmStatic fun dimensionResource(id: Int, composer: Composer): Dp = composeValue(composer) { dimensionResource(id) }
}
