package app.charity2

import kotlinx.serialization.Serializable

/** End of the charity connect flow, with its outcome. */
@Serializable
data object CharityResultScreen : NavigationCharityConnect()
