package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** A thin line between two parts of a card. */
@Composable
fun Separator() {
    HorizontalDivider(Modifier.padding(vertical = 16.dp), thickness = 1.dp, color = AppColors.divider)
}
