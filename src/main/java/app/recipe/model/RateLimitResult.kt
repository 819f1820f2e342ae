package app.recipe.model

/** Whether the user may start another recipe generation (RateLimitResponse's status). */
enum class RateLimitResult {
    OK,
    RATE_LIMIT_EXCEEDED,
}
