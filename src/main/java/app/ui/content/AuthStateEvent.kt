package app.ui.content

import com.app.tgtg.feature.logincharity.ui.model.AuthEmailState

/** Where the charity's sign-up goes next: the code check, or the charity is logged in. */
data class AuthStateEvent(val state: AuthEmailState)
