package app.recipe.model

/** The recipe tags that the generator offers, which the profile's recipe banner needs some of. */
data class RecipeCategories(val mainCategories: List<RecipeItem>)
