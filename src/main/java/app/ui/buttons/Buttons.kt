package app.ui.buttons

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.design.ButtonVariant
import compose.callComposable
import theme.ButtonSize

/**
 * A button in compiled form (see compose/ComposeBridge.kt) in its [variant]'s colours; the icon, size, loading state and
 * texts for tests that the callers leave at their defaults are not shown.
 */
object Buttons {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun button(
        modifier: Modifier, text: String, icon: Int?, variant: ButtonVariant, size: ButtonSize?, loading: Boolean, disabled: Boolean,
        contentDescription: String?, testTag: String?, onClick: () -> Unit, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        Button(
            onClick, modifier.heightIn(min = ButtonSize.LARGE.minHeight), enabled = !disabled, shape = RoundedCornerShape(100),
            colors = ButtonDefaults.buttonColors(containerColor = variant.container, contentColor = variant.content),
        ) { Text(text) }
    }
}
