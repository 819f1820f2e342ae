package app.recipe.model

import kotlinx.serialization.Serializable

/** A recipe or a recipe tag, as the recipe calls list them. */
@Serializable
class RecipeItem
