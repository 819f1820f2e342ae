package app.ui.infotext

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.app.tgtg.model.remote.OrderId
import theme.AppColors
import theme.AppTypography

/**
 * A line of two texts, one at the start and one at the end (a pick-up day and its window, a quantity and its price);
 * [highlightEnd] sets the end text in [style] (the countdown's), else both are body text.
 */
@Composable
fun infoTextWithTwoAnnotatedString(
    modifier: Modifier,
    startText: String?,
    endText: Any?,
    highlightEnd: Boolean = false,
    style: TextStyle = AppTypography.bodyStyle,
) {
    Row(modifier.fillMaxWidth()) {
        Text(startText ?: "", Modifier.weight(1f), color = AppColors.textSecondary, textAlign = TextAlign.Start, style = AppTypography.body)
        Text((endText as? OrderId)?.value ?: endText?.toString() ?: "", Modifier.weight(1f), color = AppColors.textSecondary, textAlign = TextAlign.End,
            style = if (highlightEnd) style else AppTypography.body)
    }
}
