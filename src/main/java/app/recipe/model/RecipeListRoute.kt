package app.recipe.model

/** The recipe generator's navigation route of its recipe list screen (NavHostBuilder). */
object RecipeListRoute {
    const val route = "recipe_list"
}
