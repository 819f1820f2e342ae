package app.recipe.model

import kotlinx.serialization.Serializable

/**
 * A recipe or a recipe tag, as the recipe calls list them: a tag has a title alone; a recipe has its id, its
 * ingredients and steps, and isSelected while the user keeps it among the saved recipes.
 */
@Serializable
data class RecipeItem(
    val id: String? = null,
    val title: String = "",
    val ingredients: List<RecipeIngredient> = emptyList(),
    val instructions: List<String> = emptyList(),
    val isSelected: Boolean = false,
)
