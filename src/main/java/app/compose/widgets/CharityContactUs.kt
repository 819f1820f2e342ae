/*
 * Shows a back-arrow header above a support form whose inputs come from three view-model flows:
 * contactEmail, loading and messageSent. The message field is bound straight to the view model's
 * text-field state, while the e-mail field writes each edit back into contactEmail. Sending runs
 * on the view model's coroutine scope, and loading locks the form and swaps the button for a
 * spinner until the request ends.
 */
package app.compose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.catering.listeners.SwitchedSuspendLambda
import charity.CharitySupportViewModel
import com.app.tgtg.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * The charity's message to support (CharityContactUsActivity): the message and the e-mail to answer to, sent by
 * SwitchedSuspendLambda's body 15; once sent, a confirmation takes the form's place.
 */
@Composable
internal fun CharityContactUsScreen(modifier: Modifier, viewModel: CharitySupportViewModel, onBack: () -> Unit) {
    // Each flow is read as Compose state, so a new value from the view model recomposes this
    // screen for as long as it is shown.
    val contactEmail by viewModel.contactEmail.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val messageSent by viewModel.messageSent.collectAsState()
    // fillMaxSize comes before background, so the colour fills the whole screen, including the
    // area under the status bar; statusBarsPadding then keeps the header below that bar.
    Column(modifier.fillMaxSize().background(AppColors.ScreenBackground).statusBarsPadding()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(text = stringResource(R.string.charity_contact_title), style = AppTypography.titleMedium)
        }
        Column(Modifier.padding(Dimens.boxPadding)) {
            if (messageSent) {
                Text(text = stringResource(R.string.charity_contact_sent), style = AppTypography.body)
                // Returning from the Column's lambda stops the fields and the button from being
                // composed, but the header stays, so onBack still works after sending.
                return@Column
            }
            // This overload keeps the text in viewModel.message rather than in local state, so the
            // text survives recomposition and the button below can read it directly.
            OutlinedTextField(
                state = viewModel.message,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.charity_contact_message)) },
                enabled = !loading,
            )
            // A null address shows as an empty field. Each edit sets contactEmail, and the new
            // value comes back through collectAsState, so the view model alone holds what the
            // field shows.
            OutlinedTextField(
                value = contactEmail ?: "",
                onValueChange = { viewModel.contactEmail.value = it },
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.boxPadding),
                label = { Text(stringResource(R.string.charity_contact_email)) },
                singleLine = true,
                enabled = !loading,
            )
            // While loading is true there is no button, so a second tap cannot start another send
            // during a pending request.
            if (loading) {
                CircularProgressIndicator(Modifier.padding(top = Dimens.boxPadding).align(Alignment.CenterHorizontally))
            } else {
                Button(
                    onClick = { viewModel.viewModelScope.launch { SwitchedSuspendLambda(viewModel, 15)(this) } },
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.boxPadding),
                    enabled = viewModel.message.text.isNotBlank(),
                ) {
                    Text(stringResource(R.string.charity_contact_send))
                }
            }
        }
    }
}
