/*
 * Draws one of three recipe generator screens. The screen is picked by id, and id is fixed by
 * which constructor was used; the three constructors take the same three values in different
 * orders. Id 0 draws the recipe list, and id 1 draws the saved recipe list read from state. Any
 * other id starts a remembered navigation coroutine and draws the tag screen from state. Each
 * branch remembers its callbacks in composer slots and rebuilds one only when a checked input
 * changed or its slot is still empty.
 */
package app.feature.recipegenerator

import androidx.navigation.NavHostController
import app.navigation.actions.RouteLambda
import app.navigation.lambdas.NavControllerLambda
import app.coroutines.EmptyStateComposable
import app.ui.compose.ScreenComposableUtils
import app.ui.state.StateLambda

class ScreenComposable : kotlin.Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Set once by the constructor, so a given instance always composes the same branch and reads
     * the same slot sequence.
     */
    val id: Int
    val state: androidx.compose.runtime.State<*>
    val viewModel: MapSheetData
    val navController: NavHostController

    /**
     * Putting state first selects id 1, the saved recipe list.
     */
    constructor(state: androidx.compose.runtime.State<*>, viewModel: MapSheetData, navController: NavHostController) {
        id = 1
        this.state = state
        this.viewModel = viewModel
        this.navController = navController
    }

    /**
     * Only the third argument, cast to Composer, is read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as androidx.compose.runtime.Composer
        when (id) {
            0 -> {
                val viewModel = this.viewModel
                val navController = this.navController
                // The or is used rather than || so that both changed() calls run and each input
                // keeps its own slot comparison.
                val recipeChanged = composer.changed(viewModel) or composer.changed(navController)
                var onRecipeClick: Any? = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (recipeChanged || onRecipeClick === empty) {
                    // Handler id 1 stores the clicked recipe and then opens recipe details.
                    onRecipeClick = RecipeActionHandler(viewModel, navController, 1)
                    composer.updateRememberedValue(onRecipeClick)
                }
                val backChanged = composer.changed(navController)
                var onBack: Any? = composer.rememberedValue()
                if (backChanged || onBack === empty) {
                    onBack = NavControllerLambda(navController, 24)
                    composer.updateRememberedValue(onBack)
                }
                val state = this.state
                // The state is compared with changedInstance, by identity, while the other inputs
                // use changed().
                val stateChanged = composer.changedInstance(state)
                var onStateChange: Any? = composer.rememberedValue()
                if (stateChanged || onStateChange === empty) {
                    onStateChange = StateLambda(state, 6)
                    composer.updateRememberedValue(onStateChange)
                }
                val pageChanged = composer.changed(viewModel)
                var onPageSelected: Any? = composer.rememberedValue()
                if (pageChanged || onPageSelected === empty) {
                    // Handler id 1 reports the selected page together with the recipe list route.
                    onPageSelected = TagSelectionHandler(viewModel, 1)
                    composer.updateRememberedValue(onPageSelected)
                }
                ScreenComposableUtils.RecipeList(
                    viewModel,
                    onRecipeClick as Function1<*, *>,
                    onBack as Function0<*>,
                    onStateChange as Function1<*, *>,
                    onPageSelected as Function1<*, *>,
                    composer,
                    0
                )
                return Unit
            }

            1 -> {
                // Reading state.value here makes this screen recompose when the saved list
                // changes; a null or non-list value throws.
                val recipes = state.value as List<*>
                val viewModel = this.viewModel
                val navController = this.navController
                val recipeChanged = composer.changed(viewModel) or composer.changed(navController)
                var onRecipeClick: Any? = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (recipeChanged || onRecipeClick === empty) {
                    // Handler id 2 takes the same path as id 1: it selects the recipe, then
                    // navigates to details.
                    onRecipeClick = RecipeActionHandler(viewModel, navController, 2)
                    composer.updateRememberedValue(onRecipeClick)
                }
                val pageChanged = composer.changed(viewModel)
                var onPageSelected: Any? = composer.rememberedValue()
                if (pageChanged || onPageSelected === empty) {
                    // Handler id 2 reports the page with the saved recipes route instead of the
                    // recipe list route.
                    onPageSelected = TagSelectionHandler(viewModel, 2)
                    composer.updateRememberedValue(onPageSelected)
                }
                val backChanged = composer.changed(navController)
                var onBack: Any? = composer.rememberedValue()
                if (backChanged || onBack === empty) {
                    onBack = NavControllerLambda(navController, 25)
                    composer.updateRememberedValue(onBack)
                }
                ScreenComposableUtils.SavedRecipeList(
                    recipes,
                    onRecipeClick as Function1<*, *>,
                    onPageSelected as Function1<*, *>,
                    onBack as Function0<*>,
                    composer,
                    0
                )
                return Unit
            }

            else -> {
                val viewModel = this.viewModel
                val effectChanged = composer.changed(viewModel)
                var effect: Any? = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The effect is replaced only when the view model changes; it is handed to
                // launchedEffect with Unit as the key.
                if (effectChanged || effect === empty) {
                    effect = RecipeNavigationCoroutine(viewModel, null, 1)
                    composer.updateRememberedValue(effect)
                }
                app.compose.snapshot.ComposeUtils.launchedEffect(composer, Unit, effect as Function2<*, *, *>)
                // The tag list is read after the effect is registered; it must be a List or the
                // cast fails.
                val tags = state.value as List<*>
                val toggleChanged = composer.changed(viewModel)
                var onToggleTag: Any? = composer.rememberedValue()
                if (toggleChanged || onToggleTag === empty) {
                    // Handler id 0 flips the selection of the tag whose text it receives.
                    onToggleTag = TagSelectionHandler(viewModel, 0)
                    composer.updateRememberedValue(onToggleTag)
                }
                val navController = this.navController
                val openChanged = composer.changed(navController) or composer.changed(viewModel)
                var onOpen: Any? = composer.rememberedValue()
                if (openChanged || onOpen === empty) {
                    onOpen = RouteLambda(24, navController, viewModel)
                    composer.updateRememberedValue(onOpen)
                }
                EmptyStateComposable.Content(0, composer, tags, onOpen as Function0<*>, onToggleTag as Function1<*, *>)
                return Unit
            }
        }
    }

    /**
     * The order view model, state, navController selects id 2, the tag screen.
     */
    constructor(viewModel: MapSheetData, state: androidx.compose.runtime.State<*>, navController: NavHostController) {
        id = 2
        this.viewModel = viewModel
        this.state = state
        this.navController = navController
    }

    /**
     * The order view model, navController, state selects id 0, the recipe list.
     */
    constructor(viewModel: MapSheetData, navController: NavHostController, state: androidx.compose.runtime.State<*>) {
        id = 0
        this.viewModel = viewModel
        this.navController = navController
        this.state = state
    }
}
