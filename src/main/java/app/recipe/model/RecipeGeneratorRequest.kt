package app.recipe.model

import kotlinx.serialization.Serializable

/** Request body for recipe generation. */
@Serializable
data class RecipeGeneratorRequest(
    val fileUrls: List<String>,
    val tags: List<String> = emptyList(),
    val previousGeneratedRecipes: List<String>? = null,
)
