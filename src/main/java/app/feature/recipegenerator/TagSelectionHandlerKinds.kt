package app.feature.recipegenerator

import app.recipe.model.RecipeListRoute
import app.recipe.model.SavedRecipesRoute

/**
 * TagSelectionHandler's ids that the tree does not start: the page selections of the recipe list (1) and the
 * saved recipes (2), whose screens (ScreenComposable) are not built. Left out of the build
 * (build/excluded.txt): TagSelectionHandler holds id 0.
 */
internal class TagSelectionHandlerKinds(
    val viewModel: MapSheetData,
    val id: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            1 -> {
                viewModel.onPageSelected(p1 as Int, RecipeListRoute.route)
                Unit
            }

            else -> {
                viewModel.onPageSelected(p1 as Int, SavedRecipesRoute.route)
                Unit
            }
        }
    }
}
