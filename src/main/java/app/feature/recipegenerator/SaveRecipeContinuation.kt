/*
 * Chooses between the view model's two save paths: saveDirectly passes only index and recipeId,
 * otherwise findAndSaveRecipe also gets the recipe item.
 */
package app.feature.recipegenerator

import app.recipe.model.RecipeItem

internal class SaveRecipeContinuation(
    private val saveDirectly: Boolean,
    private val viewModel: MapSheetData,
    private val index: Int,
    private val recipeId: String,
    private val recipe: RecipeItem,
) {
    suspend operator fun invoke() {
        if (saveDirectly) {
            viewModel.saveRecipe(index, recipeId)
        } else {
            viewModel.findAndSaveRecipe(index, recipe, recipeId)
        }
    }
}
