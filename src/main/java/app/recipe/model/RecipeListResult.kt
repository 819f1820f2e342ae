package app.recipe.model

import kotlinx.serialization.Serializable

/** The answer that lists the user's saved recipes. */
@Serializable
class RecipeListResult
