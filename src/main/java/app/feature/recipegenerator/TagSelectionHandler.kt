/*
 * Handles tag and page callbacks by the id given at construction. Id 0 toggles tags in the view
 * model's tag state. Id 1 reports a selected page for the recipe list route, and any other id does
 * so for the saved recipes route.
 */
package app.feature.recipegenerator

import app.recipe.model.RecipeListRoute
import app.recipe.model.SavedRecipesRoute
import app.recipe.model.SelectableTag

class TagSelectionHandler(
    val viewModel: MapSheetData,
    val id: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                val tagText = p1 as String
                val tagStates = viewModel.tagStates
                val tags = tagStates.value as Iterable<SelectableTag>
                // Flip the selection of the tag with the given text
                val updated = tags.map { tagState ->
                    if (tagState.tag.text == tagText) SelectableTag(tagState.tag, !tagState.isSelected) else tagState
                }
                // A new list is assigned instead of changing items in place. Every tag with the
                // matching text flips, and with no match an equal copy is stored.
                tagStates.value = updated
                Unit
            }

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
