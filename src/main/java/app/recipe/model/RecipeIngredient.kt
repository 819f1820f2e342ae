package app.recipe.model

import kotlinx.serialization.Serializable

/**
 * One ingredient of a generated recipe.
 */
@Serializable
data class RecipeIngredient(
    val name: String = "",
    val amount: String = "",
    /** True when this ingredient was detected in the uploaded pictures. */
    val foundInPicture: Boolean = false,
    /** True when this ingredient is optional. */
    val optional: Boolean = false,
)
