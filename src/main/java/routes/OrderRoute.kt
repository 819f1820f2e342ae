package routes

import kotlinx.serialization.Serializable

/** The order screen's own destination: the order itself. */
@Serializable
data object OrderRoute
