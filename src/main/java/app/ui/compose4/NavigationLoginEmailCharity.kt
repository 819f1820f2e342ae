package app.ui.compose4

import kotlinx.serialization.Serializable

/** The routes of the charity e-mail login: the e-mail, the code check and the country. */
@Serializable
sealed class NavigationLoginEmailCharity
