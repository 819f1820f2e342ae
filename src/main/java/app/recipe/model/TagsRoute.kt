package app.recipe.model

/** The recipe generator's navigation route of its tags screen (NavHostBuilder). */
object TagsRoute {
    const val route = "tags"
}
