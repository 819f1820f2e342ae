package app.ui.inforow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography

/** A titled line of an order's refund: [highlighted] sets the text in bold, [emphasized] in the error colour. */
@Composable
fun InfoRow(
    titleRes: Int,
    text: String?,
    highlighted: Boolean = false,
    emphasized: Boolean = false,
    clickable: Boolean = false,
    compact: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = if (compact) 4.dp else 12.dp)
            .then(if (clickable) Modifier.clickable { onClick() } else Modifier)
    ) {
        Text(stringResource(titleRes), color = AppColors.textSecondary, style = AppTypography.caption)
        Text(
            text ?: "",
            color = if (emphasized) AppColors.error else AppColors.textPrimary,
            style = if (highlighted) AppTypography.headingSmall else AppTypography.body,
        )
    }
}

/** A title over a subtitle (an order's state and its pick-up or saving), at the start or centred. */
@Composable
fun InfoRow(modifier: Modifier, title: String?, subtitle: String, centerAlign: Boolean = false) {
    val align = if (centerAlign) TextAlign.Center else TextAlign.Start
    Column(modifier.fillMaxWidth()) {
        if (!title.isNullOrEmpty()) Text(title, color = AppColors.textPrimary, textAlign = align, style = AppTypography.heading)
        Text(subtitle, color = AppColors.textSecondary, textAlign = align, style = AppTypography.body)
    }
}
