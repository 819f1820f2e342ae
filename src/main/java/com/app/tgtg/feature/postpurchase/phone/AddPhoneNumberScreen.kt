/*
 * Renders the phone-number step from a PhoneNumberState the caller passes in. The typed calling
 * code and number stay in local state. Every action is reported as a PhoneEvent: close goes to
 * onToolbarSelect, while Save and Skip go to onButtonClick. The screen reads only state.status, so
 * the caller owns turning Save into OnLoading, OnFail or OnSuccess.
 */
package com.app.tgtg.feature.postpurchase.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.AppTypography

/**
 * The post-purchase step that asks for a phone number: its calling code and number are saved with the user
 * (onButtonClick), or the step is skipped; the close button leaves the prompt (onToolbarSelect).
 */
@Composable
fun AddPhoneNumberScreen(
    state: PhoneNumberState,
    onButtonClick: (PhoneEvent) -> Unit,
    onToolbarSelect: (PhoneEvent) -> Unit,
    onInfoSheetExpand: () -> Unit,
) {
    // Local state only; state.phoneNumber is never read here, so both fields start empty each time
    // the screen enters composition.
    var countryCode by remember { mutableStateOf("") }
    var number by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Close is reported through onToolbarSelect, not onButtonClick, so the caller can handle
        // leaving apart from saving or skipping.
        TextButton(onClick = { onToolbarSelect(PhoneEvent.NavigateToReserve) }) { Text(stringResource(R.string.post_purchase_close)) }
        Text(stringResource(R.string.post_purchase_add_phone_title), style = AppTypography.Title)
        TextButton(onClick = onInfoSheetExpand) { Text(stringResource(R.string.post_purchase_phone_why)) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Non-digits are dropped as they are typed, so a pasted "+44" becomes "44". The plus
            // is added back later by PhoneNumber.completeNumber, giving "+44" followed by the
            // number.
            OutlinedTextField(countryCode, { countryCode = it.filter(Char::isDigit) }, Modifier.width(96.dp),
                label = { Text(stringResource(R.string.post_purchase_phone_code)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
            OutlinedTextField(number, { number = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.post_purchase_phone_hint)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        }
        // Only OnFail shows the error; OnCreate, OnLoading and OnSuccess show nothing here.
        if (state.status == ScreenState.OnFail) Text(stringResource(R.string.generic_error_message), style = AppTypography.body)
        // Enabled only when both fields are non-empty and status is not OnLoading, so a second
        // Save is not sent while one is pending. For example, code "44" with an empty number keeps
        // the button disabled.
        Button(
            onClick = { onButtonClick(PhoneEvent.Save(PhoneNumber(countryCode, number))) },
            enabled = countryCode.isNotEmpty() && number.isNotEmpty() && state.status != ScreenState.OnLoading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.post_purchase_save)) }
        // Skip sends no number; the step moves on through the same callback that receives Save.
        TextButton(onClick = { onButtonClick(PhoneEvent.Skip) }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.post_purchase_skip))
        }
    }
}
