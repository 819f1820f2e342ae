package app.ui.wrappers

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import compose.composeValue

/**
 * Material 3 ButtonDefaults.buttonColors in compiled form (see compose/ComposeBridge.kt): bits 1-3 of `default` leave
 * the content, disabled container and disabled content colours at the library's.
 */
object ButtonStyles {
    @JvmStatic fun colors(containerColor: Color, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
                          composer: Composer, default: Int): ButtonColors = composeValue(composer) {
        val defaults = ButtonDefaults.buttonColors()
        fun pick(bit: Int, value: Long, library: Color) = if (default and bit != 0) library else Color(value.toULong())
        ButtonColors(containerColor, pick(2, contentColor, defaults.contentColor),
            pick(4, disabledContainerColor, defaults.disabledContainerColor), pick(8, disabledContentColor, defaults.disabledContentColor))
    }
}
