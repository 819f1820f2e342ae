/*
 * Renders the charity log-in's code entry from VerifyEmailViewModel. The view model's uiState
 * drives the field's error label, the button's enabling and the loading overlay, while the typed
 * code lives only in this composable. The button hands the code to submitCode, and each NextState
 * the view model emits on events is passed on to next.
 */
@file:JvmName("ButtonRenderer")
package ui.error

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.login.compose.NextState
import buttons.PrimaryButton
import com.app.tgtg.R
import components.LoadingIndicator
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * The charity log-in's code screen (ScreenContentLambda's last destination): the address that the code went to, the
 * code's field and the button that checks it; an answer that logs the charity in goes to [next].
 */
@Composable
fun Screen(modifier: Modifier, viewModel: VerifyEmailViewModel = hiltViewModel(), next: (NextState) -> Unit) {
    // Recomposes on every uiState change. submitCode first sets isLoading and then either emits an
    // event or sets an error state.
    val state by viewModel.uiState.collectAsState()
    // Held with remember, so the typed code survives recomposition but not a configuration change.
    var code by remember { mutableStateOf("") }
    // Keyed on Unit, so collection starts once when Screen enters composition and is cancelled
    // when it leaves. events has no replay, so a NextState emitted while nothing collects is lost.
    LaunchedEffect(Unit) {
        viewModel.events.collect { next(it) }
    }
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth().padding(Dimens.spaceLarge1x)) {
            Text(
                text = stringResource(R.string.email_code_sent, viewModel.route.email),
                color = AppColors.button10,
                style = AppTypography.heading3
            )
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.spaceLarge),
                label = { Text(stringResource(state.errorMessage ?: R.string.email_code_hint)) },
                isError = state.errorMessage != null,
                singleLine = true
            )
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spaceLarge),
                text = stringResource(R.string.email_access_continue),
                enabled = code.isNotBlank() && !state.isLoading,
                onClick = { viewModel.submitCode(code) }
            )
        }
        // Drawn after the Column in the same Box, so the indicator sits over the field and button.
        if (state.isLoading) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
