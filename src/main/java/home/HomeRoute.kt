package home

import kotlinx.serialization.Serializable

/** The charity app's home: its partner stores, the start of the main graph. */
@Serializable
data object HomeRoute
