/*
 * Draws two settings pieces: the switches' small dot thumb, and the SMS phone-number row. The row
 * reads and writes only caller-owned states, so the caller keeps the prefix, number and error flag
 * across recompositions and sets the error after a failed save; any keystroke in either field
 * clears it.
 */
package app.notifications.settings2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.AppColors
import theme.AppDimens

/** The switches' thumb mark: a plain dot. */
@Composable
internal fun SwitchThumbIcon() = Box(Modifier.size(8.dp).background(AppColors.textPrimary, CircleShape))

/** With SMS on, the phone number's prefix and number; an edit clears the save's error. */
@Composable
internal fun PhoneNumberSection(
    focusManager: FocusManager,
    smsEnabled: Boolean,
    phoneState: MutableState<String>,
    prefixState: MutableState<String>,
    phoneErrorState: MutableState<Boolean>,
) {
    // With SMS off nothing is drawn, but the states are left untouched, so values typed earlier
    // reappear when SMS is switched back on.
    if (!smsEnabled) return
    // The prefix gets a fixed 96dp and the number takes whatever width is left after the 8dp gap.
    Row(Modifier.fillMaxWidth().padding(top = AppDimens.rowSpacing), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Both fields read the same error flag, so one failed save outlines both, and editing
        // either one clears both.
        OutlinedTextField(
            value = prefixState.value,
            onValueChange = { prefixState.value = it; phoneErrorState.value = false },
            modifier = Modifier.width(96.dp),
            label = { Text(stringResource(R.string.charity_notifications_prefix)) },
            isError = phoneErrorState.value,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
        )
        // Done drops focus instead of moving on, since this is the last field; the prefix field's
        // Next leads here.
        OutlinedTextField(
            value = phoneState.value,
            onValueChange = { phoneState.value = it; phoneErrorState.value = false },
            modifier = Modifier.weight(1f),
            label = { Text(stringResource(R.string.charity_notifications_phone)) },
            isError = phoneErrorState.value,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        )
    }
}
