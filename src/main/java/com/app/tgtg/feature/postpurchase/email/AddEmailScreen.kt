/*
 * Shows the e-mail step of the post-purchase flow. The typed address and a failure flag live only
 * in this composition, not in either view model. Save sends PostPurchaseViewModel's userData, with
 * the trimmed address, through the tracking view model's apiService. A successful save and Skip
 * both hand control to PostPurchaseViewModel.launchStepCollectors.
 */
package com.app.tgtg.feature.postpurchase.email

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.postpurchase.PostPurchaseViewModel
import app.ui.handlers.TrackingViewModel
import com.app.tgtg.R
import common.TextChecks
import kotlinx.coroutines.launch
import theme.AppTypography

/**
 * The post-purchase step that asks for an e-mail address: saving it updates the user, and either
 * saving or skipping moves the flow on. A failed update keeps the step, with its error shown.
 */
@Composable
internal fun AddEmailScreen(postPurchaseViewModel: PostPurchaseViewModel, emailViewModel: TrackingViewModel) {
    // Kept with remember, so the field starts empty again whenever the step re-enters composition.
    var email by remember { mutableStateOf("") }
    // Set only by a failed update and cleared by the next edit. It decides whether the generic
    // error line is shown.
    var failed by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.post_purchase_add_email_title), style = AppTypography.Title)
        // Each keystroke resets failed, so the error line disappears as soon as the user starts
        // correcting the address.
        OutlinedTextField(email, { email = it; failed = false }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.post_purchase_email_hint)) })
        if (failed) Text(stringResource(R.string.generic_error_message), style = AppTypography.body)
        Button(
            onClick = {
                scope.launch {
                    emailViewModel.apiService.updateUser(postPurchaseViewModel.userData.copy(email = email.trim()))
                        .onSuccess { PostPurchaseViewModel.launchStepCollectors(postPurchaseViewModel) }
                        .onFailure { failed = true }
                }
            },
            enabled = !TextChecks.isMissing(email),
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.post_purchase_save)) }
        // Skip makes the same next-step call as a successful save, but leaves the user's data
        // untouched.
        TextButton(onClick = { PostPurchaseViewModel.launchStepCollectors(postPurchaseViewModel) }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.post_purchase_skip))
        }
    }
}
