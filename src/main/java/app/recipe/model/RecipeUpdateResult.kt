package app.recipe.model

import kotlinx.serialization.Serializable

/** The answer to a saved recipe: the recipe as the backend now keeps it. */
@Serializable
data class RecipeUpdateResult(val recipe: RecipeItem)
