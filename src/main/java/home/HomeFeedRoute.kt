package home

import kotlinx.serialization.Serializable

/** The charity app's home under its feed route. */
@Serializable
data object HomeFeedRoute
