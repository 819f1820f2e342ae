/*
 * Fills a navigation graph with the eight recipe generator destinations when invoked with a
 * NavGraphBuilder. The constructor keeps the controller, context, launchers, view model, close
 * callback and per-screen states. On each invoke, each route from the recipe model is paired with
 * a screen content object built from these values. That object is wrapped in
 * ComposableContentLambda and handed to InjectableNavGraph. All screens share one view model and
 * controller, so a handler in one screen can navigate to another route registered here.
 */
package app.feature.recipegenerator

import android.content.Context
import app.charity.lambda.NavScreenContent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.feature.screens.StartScreenContent
import app.feature.screens.StatusScreenContent
import app.recipe.model.GeneratorRoute
import app.recipe.model.RecipeDetailsRoute
import app.recipe.model.RecipeListRoute
import app.recipe.model.ResultsRoute
import app.recipe.model.SavedRecipesRoute
import app.recipe.model.StartRoute
import app.recipe.model.StatusRoute
import app.recipe.model.TagsRoute
import composition.ComposableContentLambda
import navigation.InjectableNavGraph

class NavHostBuilder(
    startState: androidx.compose.runtime.MutableState<*>,
    val context: Context,
    val navController: NavHostController,
    val launcher: ActivityResultLauncher<*>,
    val viewModel: MapSheetData,
    val stateHolder: ManagedActivityResultLauncher<*, *>,
    val enabledState: androidx.compose.runtime.MutableState<*>,
    val pendingAction: androidx.compose.runtime.MutableState<*>,
    statusState: androidx.compose.runtime.MutableState<*>,
    resultsState: androidx.compose.runtime.MutableState<*>,
    val onClose: Function0<*>,
    recipesState: androidx.compose.runtime.MutableState<*>,
    savedRecipesState: androidx.compose.runtime.MutableState<*>,
    val detailsState: androidx.compose.runtime.MutableState<*>,
    tagsState: androidx.compose.runtime.MutableState<*>
) : (Any?) -> Any? {
    /**
     * The state arguments are stored as androidx.compose.runtime.State, the type the screen constructors take.
     * detailsState stays androidx.compose.runtime.MutableState.
     */
    val startState: androidx.compose.runtime.State<*> = startState
    val statusState: androidx.compose.runtime.State<*> = statusState
    val resultsState: androidx.compose.runtime.State<*> = resultsState
    val recipesState: androidx.compose.runtime.State<*> = recipesState
    val savedRecipesState: androidx.compose.runtime.State<*> = savedRecipesState
    val tagsState: androidx.compose.runtime.State<*> = tagsState

    // Registers every recipe generator screen under its route
    override fun invoke(p1: Any?): Any? {
        // The argument must be a NavGraphBuilder; anything else fails with a ClassCastException
        // before any route is added.
        val builder = p1 as NavGraphBuilder
        val context = this.context
        val navController = this.navController
        val viewModel = this.viewModel
        // The start screen is the only destination that receives the plain ActivityResultLauncher.
        InjectableNavGraph(
            builder,
            StartRoute.route,
            ComposableContentLambda(StartScreenContent(startState, context, navController, launcher, viewModel), true, -1137523516)
        )
        // The generator route is drawn by FavouritesComposable, which gets the managed launcher,
        // the enabled state and the pending-action state.
        InjectableNavGraph(
            builder,
            GeneratorRoute.route,
            ComposableContentLambda(
                FavouritesComposable(viewModel, navController, context, stateHolder, enabledState, pendingAction),
                true,
                -1930037971
            )
        )
        InjectableNavGraph(
            builder,
            StatusRoute.route,
            ComposableContentLambda(StatusScreenContent(statusState, 6), true, 720980556)
        )
        InjectableNavGraph(
            builder,
            ResultsRoute.route,
            ComposableContentLambda(NavScreenContent(resultsState, navController, viewModel, onClose, 5), true, -922968213)
        )
        // ScreenComposable picks its screen by constructor argument order: (viewModel,
        // navController, state) gives id 0, the recipe list, here fed by recipesState.
        InjectableNavGraph(
            builder,
            RecipeListRoute.route,
            ComposableContentLambda(ScreenComposable(viewModel, navController, recipesState), true, 1728050314)
        )
        // (state, viewModel, navController) gives id 1, which reads savedRecipesState as the list
        // of saved recipes.
        InjectableNavGraph(
            builder,
            SavedRecipesRoute.route,
            ComposableContentLambda(ScreenComposable(savedRecipesState, viewModel, navController), true, 84101545)
        )
        // The details screen gets savedRecipesState as well as detailsState, the one state kept as
        // MutableState.
        InjectableNavGraph(
            builder,
            RecipeDetailsRoute.route,
            ComposableContentLambda(NavScreenContent(navController, viewModel, savedRecipesState, detailsState), true, -1559847224)
        )
        // (viewModel, state, navController) gives id 2, the tag screen, which reads tagsState as
        // its tag list.
        InjectableNavGraph(
            builder,
            TagsRoute.route,
            ComposableContentLambda(ScreenComposable(viewModel, tagsState, navController), true, 1091171303)
        )
        return Unit
    }
}
