package app.ui.divider

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/** The line under an order's details, inset like the rows above it. */
@Composable
fun TgtgDivider() {
    HorizontalDivider(Modifier.padding(horizontal = 24.dp, vertical = 16.dp), thickness = 1.dp, color = AppColors.divider)
}
