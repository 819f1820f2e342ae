package app.recipe.model

import kotlinx.serialization.Serializable

/**
 * Response after polling for recipe generation.
 */
@Serializable
data class RecipeGeneratorPollingResponse(
    val status: String? = null,
    val pollingIntervalMilliseconds: Long? = null,
    val ingredientsFoundInPictures: List<String>? = null,
    val recipes: List<String>? = null,
    val additionalRequestsAvailable: Boolean?
)
