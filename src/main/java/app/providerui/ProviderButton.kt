/*
 * Shows a full-width button whose label depends on the login provider and which calls onClick when
 * pressed.
 */
package app.providerui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import loginflow.LoginProvider

/** The landing screen's button for one way to log in. */
@Composable
fun ProviderButton(provider: LoginProvider, onClick: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier, so fillMaxWidth applies in either case.
    Button(onClick = onClick, modifier = (modifier ?: Modifier).fillMaxWidth()) {
        Text(
            stringResource(
                when (provider) {
                    // The when has no else branch. A new LoginProvider case stops this expression
                    // compiling until it gets a label.
                    LoginProvider.Google -> R.string.login_continue_google
                    LoginProvider.Facebook -> R.string.login_continue_facebook
                    LoginProvider.Email -> R.string.login_continue_email
                    LoginProvider.Other -> R.string.login_continue_other
                }
            )
        )
    }
}
