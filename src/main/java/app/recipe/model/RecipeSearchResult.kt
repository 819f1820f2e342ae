package app.recipe.model

import kotlinx.serialization.Serializable

/** The answer to a started recipe generation: the id that its polling names. */
@Serializable
data class RecipeSearchResult(val id: String)
