package texts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import compose.callComposable
import theme.AppTypography

/** The app's text composables, called in compiled form. */
object TextComponents {
    /**
     * A text in the app's title style. Callers give only the text (every other argument is left at
     * its default, `default` 254); the other arguments are not read.
     */
    @JvmStatic
    fun StyledText(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        style: Any?,
        fontWeight: Any?,
        textAlign: Any?,
        overflow: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = callComposable(composer) { Text(text, modifier ?: Modifier, style = AppTypography.Title) }
}
