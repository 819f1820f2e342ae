package home

import kotlinx.serialization.Serializable

/** The charity app's plan: the week's pick-up schedule. */
@Serializable
data object PlanRoute
