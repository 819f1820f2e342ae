package mapcontrols

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors

/** The map's button that centres it on the user; [active] while the map shows the user's own position. */
@Composable
fun MyLocationButton(active: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    SmallFloatingActionButton(onClick = onClick, modifier = modifier, containerColor = AppColors.background) {
        Icon(Icons.Filled.MyLocation, "My location", tint = if (active) AppColors.primary else AppColors.textPrimary)
    }
}
