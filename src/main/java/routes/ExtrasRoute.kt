package routes

import kotlinx.serialization.Serializable

/** A destination of the charity app's main graph (app.ui.compose2.ComposeLambda, kind 5). */
@Serializable
data object ExtrasRoute
