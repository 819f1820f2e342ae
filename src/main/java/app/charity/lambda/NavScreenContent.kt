/*
 * Renders destination content for four screens: badge details, a list held in a state, and the
 * recipe generator's results and recipe details. The two secondary constructors pack their
 * arguments into a list receiver, and invoke later destructures it by position. The order in each
 * constructor must therefore match the destructuring in its branch. The composable overload
 * forwards to the four-argument form with the current composer and a changed int of 0. In that
 * form p3 is the composer and p4 the changed int, and branches 3 and 6 also require p1 to be the
 * animated scope and p2 the back stack entry.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.lambda

import androidx.compose.animation.AnimatedContentScope as ComposableScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.favorites.ui.DeferredAction
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import app.ui4.UiHelpers
import app.ui4.BadgeDetailsScreen
import badgemodel.PageLoader as BadgesDetails
import badges.BadgesNavigationHandler
import badges.BadgesViewModel
import com.app.tgtg.feature.badges.ui.BadgesActivity
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.compose.runtime.State as ComposeState
import androidx.navigation.NavController
import app.coroutines.EmptyStateComposable
import app.feature.recipegenerator.DateSelectionHandler
import app.helpers.AppHelpers
import app.recipe.model.RecipeItem
import app.ui.compose.ScreenComposableUtils

/**
 * One ComposableLambda shared by several screens; callType picks the branch and fixes what the
 * receiver and p1 to p4 must be. A receiver or argument of the wrong type throws
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class NavScreenContent(
    val receiver: Any?,
    val callType: Int,
) : (Any?, Any?, Any?, Any?) -> Any {
    /** The recipe generator's results, under its callers' kind 5 (this class's kind 5 is another screen's): kind 10. */
    constructor(state: ComposeState<*>, navController: NavController, viewModel: DateSelectionHandler, onClose: Function0<*>, kind: Int) :
        this(listOf(state, navController, viewModel, onClose), 10)

    /** The recipe generator's recipe details: kind 11. */
    constructor(navController: NavController, viewModel: DateSelectionHandler, savedState: ComposeState<*>, detailsState: ComposeState<*>) :
        this(listOf(navController, viewModel, savedState, detailsState), 11)

    /** A navigation destination's content, called from source-form composables: the compiled form with the current composer. */
    @Composable
    operator fun invoke(scope: Any?, entry: Any?) {
        invoke(scope, entry, currentComposer, 0)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Composer.Empty marks a slot not yet written; the remember steps compare against it by
        // identity.
        val empty = androidx.compose.runtime.Composer.Empty
        when (this.callType) {
            3 -> {
                val activity = this.receiver as BadgesActivity
                p1 as ComposableScope
                p2 as BackStackEntry
                val composer2 = p3 as Composer
                p4 as Int
                val defaultValue = BadgesActivity.constantZero
                // lazyOf wraps the view model that already exists, so each .value returns that
                // same instance without lazy work.
                val managedViewModel = lazyOf(activity.viewModel)
                // Badge details are collected as Compose state, so a new emission recomposes this
                // branch. While they are null, only an empty group is opened and nothing is drawn.
                val value4 = ComposeUtils.collectAsState(
                    (managedViewModel.value as BadgesViewModel).badgeDetails,
                    composer2,
                    0
                ).value as BadgesDetails?
                if (value4 == null) {
                    composer2.startReplaceableGroup(-211177489)
                } else {
                    composer2.startReplaceableGroup(-211177488)
                    val value5 = managedViewModel.value as BadgesViewModel
                    // Two callbacks in consecutive remember slots, each recreated only when
                    // composer.changed sees a different activity or the slot is still empty.
                    val operations3 = composer2.changed(activity)
                    var rememberedValue4 = composer2.rememberedValue()
                    if (operations3 || rememberedValue4 === empty) {
                        rememberedValue4 = DeferredAction(activity, 3)
                        composer2.updateRememberedValue(rememberedValue4)
                    }
                    val deferredAction = rememberedValue4 as Function0<Unit>
                    val rememberedValue12 = composer2.changed(activity)
                    var rememberedValue13 = composer2.rememberedValue()
                    if (rememberedValue12 || rememberedValue13 === empty) {
                        rememberedValue13 = BadgesNavigationHandler(activity, 1)
                        composer2.updateRememberedValue(rememberedValue13)
                    }
                    UiHelpers.BadgeDetailsScreen(
                        value5,
                        value4,
                        deferredAction,
                        rememberedValue13 as Function1<Any?, Unit>,
                        composer2,
                        0
                    )
                }
                // Closes whichever of the two groups was opened, so each path must open exactly
                // one.
                composer2.endReplaceableGroup()
                return Unit
            }

            6 -> {
                val it = this.receiver as ComposeState<*>
                val scope = p1 as ComposableScope
                val backStackEntry3 = p2 as BackStackEntry
                val composer13 = p3 as Composer
                AppHelpers.checkNotNullArgs(
                    p4 as Int,
                    scope,
                    "\$this\$composable",
                    backStackEntry3,
                    "it"
                )
                // The state's value is cast to a list unchecked and read during composition, so
                // the screen follows the state's current list.
                EmptyStateComposable.ListContent(0, composer13, null, it.value as List<Any?>)
                return Unit
            }

            // The recipe generator's results: the generation's recipes, each to save, or that it gave none.
            10 -> {
                // Takes the four items in the order the first secondary constructor packed them.
                // Reading state.value here ties recomposition to the results state.
                val (state, navController, viewModel, onClose) = this.receiver as List<*>
                ScreenComposableUtils.Results(
                    (state as ComposeState<*>).value as List<RecipeItem>, navController as NavController,
                    viewModel as DateSelectionHandler, onClose as () -> Unit, p3 as Composer, 0
                )
                return Unit
            }

            // The recipe generator's recipe details: the recipe selected in a list, to save.
            11 -> {
                val (navController, viewModel) = this.receiver as List<*>
                // Only the view model reaches Details, with p3 as the composer and a fixed changed
                // int of 0.
                ScreenComposableUtils.Details(viewModel as DateSelectionHandler, p3 as Composer, 0)
                return Unit
            }

            // The other kinds are in NavScreenContentKinds.kt, which is not built.
            else -> throw IllegalArgumentException("NavScreenContent has no kind $callType")
        }
    }
}
