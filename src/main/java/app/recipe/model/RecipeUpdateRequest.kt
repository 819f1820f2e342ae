package app.recipe.model

import kotlinx.serialization.Serializable

/** The body that saves a recipe. */
@Serializable
class RecipeUpdateRequest
