/*
 * Draws a full-width row 56 dp high with a back arrow followed by the title, both tinted with the
 * primary text colour. The second overload paints a Box in the given colour and places the same
 * bar inside it, so both versions keep one layout.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** A screen's top bar: a back button and the title. */
@Composable
fun AppTopBar(title: String, onBackClick: () -> Unit) {
    // The height is fixed, so the bar does not grow with larger text.
    Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        // Each tap calls onBackClick directly; any navigation is up to the caller.
        IconButton(onClick = onBackClick) {
            // The auto-mirrored arrow flips in right-to-left layouts.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = AppColors.primaryText)
        }
        // The title takes the rest of the row after the button, with no padding of its own.
        Text(text = title, style = AppTypography.Title, color = AppColors.primaryText)
    }
}

/** The same bar over a background of its own (the charity id screen's, which names it appbar.AppTopBar). */
@Composable
fun AppTopBar(title: String, backgroundColor: Color, onBackClicked: () -> Unit) =
    Box(Modifier.fillMaxWidth().background(backgroundColor)) { AppTopBar(title, onBackClicked) }
