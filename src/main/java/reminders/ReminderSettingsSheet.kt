/*
 * Shows a modal bottom sheet that holds one labelled switch and a full-width save button. The
 * switch's position lives in local remembered state. Each flip updates that state and reports it
 * through onToggle, and the button passes the current position to onSave. Both controls are
 * disabled whenever isLoading or isSaving is true.
 */
package reminders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography

/**
 * The sheet that sets the reminder to collect the order: a switch ([onToggle] gets each change) and a button that
 * saves it ([onSave]); both wait while the setting loads or saves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReminderSettingsSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    isLoading: Boolean,
    isSaving: Boolean,
    onToggle: (Boolean) -> Unit,
    onSave: (Boolean) -> Unit,
) {
    // remember has no key here, so this value survives recompositions. It starts as true on first
    // composition, and nothing here copies the caller's setting into it.
    val enabled = remember { mutableStateOf(true) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the label all of the row's free width, which pushes the switch
                // to the row's end.
                Text(stringResource(R.string.order_reminder), style = AppTypography.body, color = AppColors.primaryText,
                    modifier = Modifier.weight(1f))
                // The local state is written first so the switch redraws with the new position,
                // and onToggle then only reports the change.
                Switch(checked = enabled.value, enabled = !isLoading && !isSaving, onCheckedChange = {
                    enabled.value = it
                    onToggle(it)
                })
            }
            // Saves the switch's local value, not a value held by the caller: if the user turned
            // it off, this calls onSave(false).
            Button(onClick = { onSave(enabled.value) }, enabled = !isLoading && !isSaving, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.order_reminder_save))
            }
        }
    }
}
