/*
 * Shows a bottom-centered card holding an icon and a label inside a full-width box, and calls
 * action once after a delay of key milliseconds. As an AnimatedVisibilityScope extension, it is
 * meant for AnimatedVisibility content.
 */
package app.ui7

import theme.AppColors
import theme.Dimens as AppDimens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
internal fun AnimatedVisibilityScope.AnimatedActionContent(
    key: Long,
    action: () -> Unit,
    modifier: Modifier,
    padding: Int,
    labelRes: Int,
    textRes: Int
) {
    // Keyed on Unit, the effect starts once when this content enters composition. If the content
    // leaves before the delay ends, the coroutine is cancelled and action never runs.
    LaunchedEffect(Unit) {
        delay(key)
        action()
    }
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        Card(
            modifier = Modifier
                .wrapContentSize()
                .padding(AppDimens.contentPadding)
                .align(Alignment.BottomCenter),
            shape = RoundedCornerShape(AppDimens.cornerRadius),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardContainer),
            elevation = CardDefaults.cardElevation(defaultElevation = padding.dp)
        ) {
            IconLabelContent(labelRes, textRes)
        }
    }
}
