package routes

import kotlinx.serialization.Serializable

/** The charity app's info screen. */
@Serializable
data object InfoRoute
