package app.recipe.model

import kotlinx.serialization.Serializable

/** The body that saves a recipe (isSelected) or takes it off the saved recipes. */
@Serializable
data class RecipeUpdateRequest(val recipeId: String, val isSelected: Boolean)
