package app.recipe.model

/** The recipe generator's navigation route of its status screen (NavHostBuilder). */
object StatusRoute {
    const val route = "status"
}
