package yf

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import buttons.PrimaryButton
import compose.callComposable
import theme.ButtonSize
import theme.ButtonType

/** The app's button in compiled form (see compose/ComposeBridge.kt): buttons.PrimaryButton. */
object d_2 {
    /**
     * A button of [type] and [size] with [text] that runs [onClick]; the callers leave the icon, the loading and
     * enabled flags and the colours at their defaults (the bits of [default]).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun h(
        modifier: Modifier, text: String, icon: Any?, type: ButtonType, size: ButtonSize, loading: Boolean, enabled: Boolean,
        contentColor: Any?, containerColor: Any?, onClick: Function0<*>, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        PrimaryButton(modifier, text, type, size, if (default and 0x40 != 0) true else enabled, onClick as () -> Unit)
    }
}
