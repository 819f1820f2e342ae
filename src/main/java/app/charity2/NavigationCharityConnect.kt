package app.charity2

import kotlinx.serialization.Serializable

/** The destinations of the charity connect flow: start, charity id, search and result. */
@Serializable
sealed class NavigationCharityConnect
