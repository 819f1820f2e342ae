/*
 * Navigation destination whose only argument is an email.
 */
package app.ui.compose4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * It is encoded under this fixed serial name, not the Kotlin class name.
 */
@Serializable
@SerialName("com.app.tgtg.feature.oblarel.ui.email.navigation.NavigationLoginEmailCharity.CountryScreen")
data class CountryScreen(
    val email: String,
) : NavigationLoginEmailCharity()
