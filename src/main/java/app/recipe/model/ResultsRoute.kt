package app.recipe.model

/** The recipe generator's navigation route of its results screen (NavHostBuilder). */
object ResultsRoute {
    const val route = "results"
}
