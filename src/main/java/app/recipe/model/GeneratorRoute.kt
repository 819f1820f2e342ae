package app.recipe.model

/** The recipe generator's navigation route of its generator screen (NavHostBuilder). */
object GeneratorRoute {
    const val route = "generator"
}
