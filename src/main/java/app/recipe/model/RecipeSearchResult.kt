package app.recipe.model

import kotlinx.serialization.Serializable

/** The answer to a started recipe generation. */
@Serializable
class RecipeSearchResult
