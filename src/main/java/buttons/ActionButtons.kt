package buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import compose.callComposable
import theme.AppTypography
import theme.ButtonType
import theme.FontStyle

/** A button with a title over a subtitle, in compiled form (see compose/ComposeBridge.kt); its type and look aside. */
object ActionButtons {
    @JvmStatic
    fun twoLineButton(
        modifier: Modifier, title: String, subtitle: String, type: ButtonType, style: FontStyle, loading: Boolean, disabled: Boolean,
        contentDescription: String?, testTag: String?, onClick: Function0<Unit>, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        Button(onClick, modifier, enabled = !disabled) {
            Column { Text(title, style = AppTypography.Subtitle); Text(subtitle, style = AppTypography.body) }
        }
    }
}
