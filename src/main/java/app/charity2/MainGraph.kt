package app.charity2

import kotlinx.serialization.Serializable

/** The charity app's main graph: home, plan and info (NavHostRoutes, mode 0). */
@Serializable
data object MainGraph
