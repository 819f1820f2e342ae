/*
 * Serializable navigation destination carrying the email and a polling id, neither of which may be
 * null.
 */
package app.ui.compose4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.feature.oblarel.ui.email.navigation.NavigationLoginEmailCharity.VerifyEmailScreen")
data class VerifyEmailScreen(
    val email: String,
    val pollingId: String,
) : NavigationLoginEmailCharity()
