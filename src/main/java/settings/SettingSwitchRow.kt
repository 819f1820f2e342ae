package settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * A setting that is switched on or off: its title and description (string resources) beside the switch. A
 * sub-setting is indented under the setting that it depends on; a disabled row can't be switched.
 */
@Composable
fun SettingSwitchRow(
    title: Int,
    description: Int,
    subSetting: Boolean,
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = if (subSetting) Dimens.spacingXl else Dimens.spacingM, end = Dimens.spacingM),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f).padding(end = Dimens.spacingM)) {
            Text(stringResource(title), style = AppTypography.subtitle, color = AppColors.textPrimary)
            Text(stringResource(description), style = AppTypography.body, color = AppColors.textSecondary)
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(checkedTrackColor = AppColors.switchTrackChecked, uncheckedTrackColor = AppColors.switchTrackOff),
        )
    }
}
