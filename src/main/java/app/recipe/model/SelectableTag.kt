package app.recipe.model

/** A tag that the recipe generator offers, and whether the user picked it for the next generation. */
data class SelectableTag(val tag: RecipeItem, val isSelected: Boolean)
