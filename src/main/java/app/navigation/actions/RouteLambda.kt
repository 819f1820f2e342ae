package app.navigation.actions

import androidx.navigation.NavController
import app.feature.recipegenerator.DateSelectionHandler
import app.recipe.model.StatusRoute

/** A screen's action that opens a route; [kind] selects it. */
class RouteLambda(private val kind: Int, private val navController: NavController, private val viewModel: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The recipe preferences' Generate: the generation starts from the photos and the tags picked, its status shows.
            24 -> {
                (viewModel as DateSelectionHandler).generate()
                navController.navigate(StatusRoute.route)
            }
            else -> throw IllegalArgumentException("RouteLambda has no kind $kind")
        }
    }
}
