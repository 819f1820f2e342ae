package app.recipe.model

import kotlinx.serialization.Serializable

/** The answer about how many recipe generations the user may still start. */
@Serializable
class RateLimitResponse
