/*
 * Draws one row of an info sheet from a SortingInfo, for callers that pass a composer and changed
 * flags instead of calling a composable directly. The row is built inside callComposable, so its
 * Compose calls run in the caller's composition.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import compose.callComposable
import sorting.SortingInfo
import theme.AppColors
import theme.AppTypography

/** The rows of an info sheet, called in compiled form. */
object SortingInfoRows {
    /** [info]'s row: its icon, then its title over its description. */
    @JvmStatic
    fun show(info: SortingInfo, composer: Composer, changed: Int) = callComposable(composer) {
        // A row with no onClick gets no clickable modifier, so it does not react to taps.
        // Clickable comes before padding, so the padded area is part of the tap target.
        val tap = info.onClick
        Row(
            Modifier.fillMaxWidth().then(if (tap != null) Modifier.clickable(onClick = tap) else Modifier).padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description. A null iconTint means no colour filter, so the
            // drawable keeps its own colours.
            Image(painterResource(info.iconRes), null, Modifier.size(32.dp), colorFilter = info.iconTint?.let { ColorFilter.tint(it) })
            Column(Modifier.padding(start = 16.dp)) {
                // titleColor replaces the theme's title colour only when it is set. The
                // description always uses the card description colour.
                Text(info.title, color = info.titleColor ?: AppColors.title, style = AppTypography.bodyBold)
                Text(info.description, color = AppColors.cardDescription, style = AppTypography.body)
            }
        }
    }
}
