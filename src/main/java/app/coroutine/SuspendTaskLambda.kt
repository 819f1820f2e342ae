/*
 * Packs several suspend blocks into one function object whose behaviour is picked by an integer
 * kind. Calling invoke makes a fresh instance through create, then starts its run method as a
 * coroutine under the caller's completion. run then handles one of three kinds: it collects a
 * recipe flow, shows a popup after a pause, or toggles an item's favourite flag. Any other kind
 * throws.
 */
@file:Suppress("UNCHECKED_CAST")

package app.coroutine

import android.widget.PopupWindow
import app.discover.ActivityRefresher
import app.feature.recipegenerator.DateSelectionHandler
import app.recipe.model.RecipeRequest
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.model.remote.item.response.BasicItem
import itemutils.BasicItemUtils
import app.itemview.ItemViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay
import tracking.TrackingEvent as TrackingAction
import analytics.screens.TrackingKey as TrackingParameter
import analytics.screens.AnalyticsValue as TrackingValue

/**
 * One suspend block among several, chosen by [kind]. [target] is the receiver of the block
 * (or the value it is invoked with), [argument] the value captured when it was created. The blocks
 * that the tree does not start stand in SuspendTaskLambdaKinds.
 */
class SuspendTaskLambda : (Any?, Continuation<Any?>) -> Any? {
    private val kind: Int
    private val argument: Any?
    private var target: Any? = null

    // The completion passed here is not kept; the one given to invoke runs the block.
    constructor(argument: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.argument = argument
    }

    constructor(target: Any?, argument: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    fun create(value: Any?, completion: Continuation<*>): SuspendTaskLambda = when (kind) {
        // For these kinds the value passed to invoke becomes the new target, and the stored
        // argument carries over.
        3, 5, 7, 8, 17, 18, 20, 21, 24 -> SuspendTaskLambda(argument, completion, kind).also { it.target = value }
        // The new instance keeps only the argument, so its target stays null.
        6 -> SuspendTaskLambda(argument, completion, 6)
        // These kinds ignore the invoke value and copy the stored target. Any kind not listed
        // becomes 29, which run rejects.
        0, 1, 2, 9, 10, 11, 12, 13, 14, 15, 16, 19, 22, 23, 25, 26, 27, 28 ->
            SuspendTaskLambda(target, argument, completion, kind)
        else -> SuspendTaskLambda(target, argument, completion, 29)
    }

    /**
     * Each call builds its own instance, so a target set from one call never leaks into another.
     * The block runs on the calling thread until it first suspends, and then the call returns the
     * suspension marker.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
        create(value, completion)::run.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun run(): Any? = when (kind) {
        11 -> {
            val handler = target as DateSelectionHandler
            val recipeFlow = handler.recipeRepository.observeRecipe((argument as RecipeRequest).id)
            // collect returns only when the flow completes, so this coroutine stays busy for as
            // long as the recipe is observed.
            recipeFlow.collect(ActivityRefresher(handler, 15))
            Unit
        }
        25 -> {
            // If the coroutine is cancelled during this pause, the popup is never shown.
            delay(200L)
            val activity = target as ItemViewActivityLegacy
            val window = argument as PopupWindow
            window.showAsDropDown(activity.binding.priceView.ivDynamicPricingAnimated, 0, 0, 80)
            Unit
        }
        26 -> {
            val item = argument as BasicItem
            val viewModel = target as ItemViewModel
            val result = viewModel.discoverRepository.toggleFavorite(item)
            result.onSuccess {
                // The flag is flipped only after the repository call succeeds, so favoriteState
                // and the tracking check read the new value.
                BasicItemUtils.setFavorite(item, !item.favorite)
                viewModel.favoriteState.value = item.favorite
                if (item.favorite) {
                    // The event is sent only when an item is added to favourites, not when it is
                    // removed.
                    viewModel.trackEvent(
                        TrackingAction.ACTION_ADD_TO_FAVORITES,
                        mapOf(
                            TrackingParameter.SOURCE to TrackingValue("Item"),
                            TrackingParameter.ITEM_TYPE to TrackingValue(BasicItemUtils.getItemTypeTrackingValue(item))
                        )
                    )
                }
                // The refresh runs after both adding and removing.
                viewModel.favoritesRefresher.refresh()
            }
            Unit
        }
        else -> throw IllegalArgumentException("SuspendTaskLambda has no kind $kind")
    }
}
