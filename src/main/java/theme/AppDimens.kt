package theme

import androidx.compose.ui.unit.dp

/** Spacing of the charity's notification settings (app/notifications/settings2/NotificationSettingsContent.kt). */
object AppDimens {
    val rowSpacing = 16.dp
}
