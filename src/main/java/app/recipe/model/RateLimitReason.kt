package app.recipe.model

/** Why the recipe generator holds the user back: too many generations, or too many saved recipes. */
enum class RateLimitReason {
    RATE_LIMIT_REACHED,
    SAVE_LIMIT_REACHED,
}
