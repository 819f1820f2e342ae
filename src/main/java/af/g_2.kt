package af

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import compose.callComposable
import compose.composeValue

/**
 * Compose's string and plural resource lookups, and the back handler, in compiled form (see
 * compose/ComposeBridge.kt).
 */
object g_2 {
    /** A string resource. */
    @JvmStatic fun a0(id: Int, composer: Composer): String = composeValue(composer) { stringResource(id) }

    /** A string resource formatted with [formatArgs]. */
    @JvmStatic fun b0(id: Int, formatArgs: Array<out Any?>, composer: Composer): String =
        composeValue(composer) { LocalContext.current.resources.getString(id, *formatArgs) }

    /** A plural resource for [count]. */
    @JvmStatic fun T(id: Int, count: Int, composer: Composer): String = composeValue(composer) { pluralStringResource(id, count) }

    /** A plural resource for [count], formatted with [formatArgs]. */
    @JvmStatic fun U(id: Int, count: Int, formatArgs: Array<out Any?>, composer: Composer): String =
        composeValue(composer) { LocalContext.current.resources.getQuantityString(id, count, *formatArgs) }

    /** BackHandler: bit 1 of [default] leaves [enabled] at its default, true. */
    @JvmStatic fun a(changed: Int, default: Int, composer: Composer, onBack: () -> Unit, enabled: Boolean) =
        callComposable(composer) { BackHandler(if (default and 1 != 0) true else enabled, onBack) }
}
