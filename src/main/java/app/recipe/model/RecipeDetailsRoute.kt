package app.recipe.model

/** The recipe generator's navigation route of its recipe details screen (NavHostBuilder). */
object RecipeDetailsRoute {
    const val route = "recipe_details"
}
