/*
 * Handles recipe screen callbacks chosen by the id given at construction. Id 0 takes an intro step
 * index and records a fridge-intro screen event with that step and the screen it was opened from.
 * Any other id takes a RecipeItem, stores it as the view model's selected recipe and then
 * navigates to the recipe details route.
 */
package app.feature.recipegenerator

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import analytics.maps.TrackingMaps
import analytics.screens.AnalyticsValue as StringParam
import analytics.screens.TrackingScreen as TrackingOrigin
import analytics.screens.TrackingKey as TrackingParam
import tracking.TrackingEvent
import app.recipe.model.RecipeDetailsRoute
import app.recipe.model.RecipeItem
import app.recipe.model.SavedRecipesRoute

class RecipeActionHandler(
    val viewModel: MapSheetData,
    val navController: NavHostController,
    val id: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val navController: NavController = this.navController
        val viewModel = this.viewModel
        return when (id) {
            0 -> {
                val step = p1 as Int
                val entry = navController.currentBackStackEntry
                // Steps 0, 1 and 2 map to the first, second and third intro step; any other index,
                // such as 3 or -1, is tracked as NONE.
                val stepOrigin = when (step) {
                    0 -> TrackingOrigin.RECIPE_INTRO_FIRST_STEP
                    1 -> TrackingOrigin.RECIPE_INTRO_SECOND_STEP
                    2 -> TrackingOrigin.RECIPE_INTRO_THIRD_STEP
                    else -> TrackingOrigin.NONE
                }
                val destination = entry?.destination
                val route = if (destination != null) destination.route else null
                // With no back stack entry the route is null, so the origin falls back to
                // viewModel.openedFrom(). That value may be null and is then passed on as a null
                // tracking name.
                val openedFrom = if (route == SavedRecipesRoute.route) {
                    TrackingOrigin.EMPTY_SAVED_RECIPE_LIST
                } else {
                    viewModel.openedFrom()
                }
                viewModel.trackEvent(
                    TrackingEvent.SCREEN_FRIDGE_INTRO,
                    TrackingMaps.paramsOf(
                        Pair(TrackingParam.NPS_STEP, StringParam(stepOrigin.trackingName())),
                        Pair(TrackingParam.OPENED_FROM, StringParam(openedFrom?.trackingName()))
                    )
                )
                Unit
            }

            1 -> {
                val recipe = p1 as RecipeItem
                viewModel.recipeSelection.select(recipe)
                navController.navigate(RecipeDetailsRoute.route)
                Unit
            }

            else -> {
                val recipe = p1 as RecipeItem
                viewModel.recipeSelection.select(recipe)
                navController.navigate(RecipeDetailsRoute.route)
                Unit
            }
        }
    }
}
