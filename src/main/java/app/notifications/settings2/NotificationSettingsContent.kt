/*
 * Lays out the notification settings card: a push row and an SMS row, each with a label pushed
 * away from its switch by a weighted spacer, then the phone number section. The composable holds
 * no state of its own. Every value it reads or changes lives in the MutableState objects the
 * caller passes, so the caller controls when they are created and persisted. The SMS switch writes
 * smsState directly, while the push switch routes through onPushNotificationsToggled together with
 * the permission states.
 */
package app.notifications.settings2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import settings.onPushNotificationsToggled
import theme.AppColors
import theme.AppDimens
import theme.AppTypography

/** Card content with the push and SMS switches followed by the phone number section. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationSettingsContent(
    focusManager: FocusManager,
    phoneState: MutableState<String>,
    prefixState: MutableState<String>,
    phoneErrorState: MutableState<Boolean>,
    context: Context,
    permissionState: PermissionState,
    pushState: MutableState<Boolean>,
    permissionRequestedState: MutableState<Boolean>,
    permanentlyDeniedState: MutableState<Boolean>,
    smsState: MutableState<Boolean>,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2132017534),
                color = AppColors.textPrimary,
                style = AppTypography.settingLabel,
            )
            // Weight 1f takes all leftover width in the row, so the label stays at the start and
            // the switch is pushed to the end.
            Spacer(modifier = Modifier.weight(1f))
            // The push switch only displays pushState. Its handler does not write pushState itself
            // but passes the requested value, along with the context and permission states, to
            // onPushNotificationsToggled.
            Switch(
                checked = pushState.value,
                onCheckedChange = { checked ->
                    onPushNotificationsToggled(
                        context,
                        permissionState,
                        permissionRequestedState,
                        permanentlyDeniedState,
                        checked
                    )
                },
                thumbContent = { SwitchThumbIcon() },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.switchThumb,
                    checkedTrackColor = AppColors.switchTrackChecked,
                    uncheckedThumbColor = AppColors.switchThumb,
                    uncheckedTrackColor = AppColors.switchTrackUnchecked,
                    uncheckedBorderColor = AppColors.switchTrackUnchecked,
                ),
            )
        }
        // Same layout as the push row, with top padding from AppDimens.rowSpacing separating the
        // two rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.rowSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2132017545),
                color = AppColors.textPrimary,
                style = AppTypography.settingLabel,
            )
            Spacer(modifier = Modifier.weight(1f))
            // Unlike the push switch, toggling here updates smsState at once with no permission
            // step, which recomposes this content and the phone section below.
            Switch(
                checked = smsState.value,
                onCheckedChange = { smsState.value = it },
                thumbContent = { SwitchThumbIcon() },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.switchThumb,
                    checkedTrackColor = AppColors.switchTrackChecked,
                    uncheckedThumbColor = AppColors.switchThumb,
                    uncheckedTrackColor = AppColors.switchTrackUnchecked,
                    uncheckedBorderColor = AppColors.switchTrackUnchecked,
                ),
            )
        }
        // The section receives the current SMS value rather than the state object, so it is
        // recomposed with the new value whenever the SMS switch changes.
        PhoneNumberSection(focusManager, smsState.value, phoneState, prefixState, phoneErrorState)
    }
}
