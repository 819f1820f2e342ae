package app.charity2

import kotlinx.serialization.Serializable

/** Start of the charity connect flow. */
@Serializable
data object CharityStartScreen : NavigationCharityConnect()
