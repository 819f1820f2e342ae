/*
 * Serializable navigation destination carrying the entered email as its sole argument.
 */
package app.ui.compose4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.feature.oblarel.ui.email.navigation.NavigationLoginEmailCharity.EnterEmailScreen")
data class EnterEmailScreen(
    val email: String,
) : NavigationLoginEmailCharity()
