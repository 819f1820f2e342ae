package app.recipe.model

/** The recipe generator's navigation route of its start screen (NavHostBuilder). */
object StartRoute {
    const val route = "start"
}
