/*
 * Draws a title above its subtitle in one Column, in heading and then body style, and runs the
 * content through callComposable with the caller's composer and changed flags.
 */
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import compose.callComposable
import theme.AppColors
import theme.AppTypography

/** Shared pieces in compiled form (see compose/ComposeBridge.kt): a title over its subtitle, in the given colours (0: the theme's). */
object CommonComposables {
    @JvmStatic
    fun TitleWithSubtitle(modifier: Modifier, title: String, subtitle: String, titleColor: Long, subtitleColor: Long, composer: Composer, changed: Int) =
        callComposable(composer) {
            Column(modifier) {
                // The Long is a packed Compose colour value, passed bit for bit through toULong
                // into Color's value constructor; 0 always means the theme colour.
                Text(title, color = if (titleColor == 0L) AppColors.primaryText else Color(titleColor.toULong()), style = AppTypography.heading)
                Text(subtitle, color = if (subtitleColor == 0L) AppColors.secondaryText else Color(subtitleColor.toULong()), style = AppTypography.body)
            }
        }
}
