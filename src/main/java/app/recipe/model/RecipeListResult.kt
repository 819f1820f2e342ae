package app.recipe.model

import kotlinx.serialization.Serializable

/** The answer that lists the user's recipes (all of them, or the saved ones). */
@Serializable
data class RecipeListResult(val recipes: List<RecipeItem> = emptyList()) {
    /** The recipes, as a list's page names them. */
    val items: List<RecipeItem> get() = recipes
}
