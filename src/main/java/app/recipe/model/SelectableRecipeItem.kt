package app.recipe.model

/** One of the user's recipes, and whether it is picked (a saved recipe starts picked). */
data class SelectableRecipeItem(val recipe: RecipeItem, val selected: Boolean)
