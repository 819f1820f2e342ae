package app.recipe.model

import kotlinx.serialization.Serializable

/** Names one recipe generation: the body of its polling and its cancelling. */
@Serializable
data class RecipeRequest(val id: String)
