package app.recipe.model

/** The recipe generator's navigation route of its saved recipes screen (NavHostBuilder). */
object SavedRecipesRoute {
    const val route = "saved_recipes"
}
