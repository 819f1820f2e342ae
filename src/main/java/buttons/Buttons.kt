package buttons

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import compose.callComposable
import theme.ButtonSize
import theme.ButtonType

/**
 * The screens' buttons in compiled form. A bit set in [default] leaves that argument at its default (bit 0 the
 * modifier, 2 the type, 3 the size, 5 enabled); the icon, loading state and the texts for tests that the callers
 * may give are not shown.
 */
object Buttons {
    @JvmStatic
    fun primaryButton(
        modifier: Modifier?, text: String, type: ButtonType?, size: ButtonSize?, icon: Int?, enabled: Boolean, loading: Boolean,
        contentDescription: String?, testTag: String?, onClick: Function0<*>, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        PrimaryButton(
            if (default and 1 != 0 || modifier == null) Modifier else modifier, text,
            if (default and 4 != 0 || type == null) ButtonType.REGULAR else type,
            if (default and 8 != 0 || size == null) ButtonSize.LARGE else size,
            default and 32 != 0 || enabled,
        ) { onClick() }
    }
}
