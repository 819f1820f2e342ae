package app.discover

import app.feature.recipegenerator.DateSelectionHandler
import app.recipe.model.RecipeGeneratorPollingResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow's collector of several kinds, [kind] choosing what each value does to [target]: kind 15 hands each
 * polling answer of a recipe generation (SuspendTaskLambda kind 11) to the recipe generator's view model.
 */
class ActivityRefresher(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            15 -> (target as DateSelectionHandler).handleRecipe(value as RecipeGeneratorPollingResponse?)
            else -> throw IllegalArgumentException("ActivityRefresher has no kind $kind")
        }
    }
}
