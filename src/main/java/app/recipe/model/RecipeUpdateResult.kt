package app.recipe.model

import kotlinx.serialization.Serializable

/** The answer to a saved recipe. */
@Serializable
class RecipeUpdateResult
