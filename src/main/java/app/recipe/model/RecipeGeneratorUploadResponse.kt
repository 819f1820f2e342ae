package app.recipe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Response with the upload URLs. */
@Serializable
@SerialName("com.app.tgtg.feature.recipegenerator.model.RecipeGeneratorUploadResponse")
data class RecipeGeneratorUploadResponse(
    val urls: List<String>,
)
