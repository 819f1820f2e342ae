/*
 * Carries the AuthEmailState handed to the email screen's next callback.
 */
package app.login.compose

import com.app.tgtg.feature.logincharity.ui.model.AuthEmailState

data class NextState(
    val state: AuthEmailState
) {
    override fun toString(): String = "Next(state=$state)"
}
