/*
 * Shows a centred, full-width line of text that runs a callback when tapped.
 */
package app.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography
import theme.Dimens

/** A note under a screen's actions; a tap on it runs [action]. */
@Composable
fun TitledSectionOptional(info: String, action: () -> Unit) {
    // clickable is applied before padding, so the padded area is part of the tap target.
    Text(info, Modifier.fillMaxWidth().clickable(onClick = action).padding(Dimens.spacing), textAlign = TextAlign.Center,
        style = AppTypography.body)
}
