package app.recipe.model

import kotlinx.serialization.Serializable

/** The answer about whether the user may start another recipe generation: its [status], a RateLimitResult's name. */
@Serializable
class RateLimitResponse(val status: String = "")
