/*
 * Runs one deferred action chosen by arity, casting first and second to the types that action
 * expects. App arities return Unit after doing their work: recording an item set's elements,
 * tracking or opening items from the main screen, sending a support request, refreshing, moving
 * through the recipe review or reloading hidden stores. Library arities forward the pair unchanged
 * to a static member and return its result. Each cast is checked only when invoke runs, so pairing
 * an arity with arguments of other types throws ClassCastException.
 */
package app.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.checkout.SuspendTaskRunner
import app.collection.ItemSet
import app.collection.MutableItemSet
import androidx.compose.runtime.MutableState
import app.compose.snapshot.ScopeCallback
import app.compose.snapshot.ScopeRecorder
import app.contactus.SupportRequestTask
import coroutines.CoroutineLauncher
import app.coroutine.SuspendTaskLambda
import app.di.DetailsDataMule
import app.di.Navigator
import app.feature.recipegenerator.DateSelectionHandler
import app.item.ui.getItemDetailsActivityClass
import app.navigation.NavigationHandler
import app.postpurchase.PostPurchaseViewModel
import app.rating.RatingReason
import app.recipe.RecipeHost
import app.recipe.RecipeNavigation
import app.recipe.model.RateLimitReason
import app.recipe.model.ReviewRequestHelper
import app.recipe.model.SelectableRecipeItem
import app.refresh.RefreshController
import app.refresh.RefreshTask
import app.zoom.ZoomGroup
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import tracking.TrackingEvent
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.postpurchase.specialrewards.SpecialRewardCelebrationFragment
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.braze.images.DefaultBrazeImageLoader
import com.braze.models.Banner
import events.DiscoverOrigin
import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * A deferred action; [arity] selects which action runs on [first] and [second].
 */
/**
 * DispatchingFunction0's arities that the tree does not start: copies of libraries' own lambdas
 * (Braze's managers, events and requests, its image loader) under renamed members, over classes
 * that no file declares. Left out of the build (build/excluded.txt): DispatchingFunction0 holds the
 * arities that the tree starts.
 */
internal class DispatchingFunction0Kinds(
    val arity: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {

    /**
     * App actions return Unit; library actions pass back their member's result, so a caller must
     * not assume the result type without knowing the arity.
     */
    override fun invoke(): Any? {
        when (arity) {
            1 -> {
                val set: ItemSet = first as MutableItemSet
                val callback = second as ScopeCallback
                val elements = set.elements
                val metadata = set.metadata
                // Metadata is read as 64-bit groups of eight one-byte slots, and groups 0 through
                // lastIndex are walked; with fewer than two metadata words lastIndex is negative
                // and nothing is recorded.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        // The test below is true for a group unless every one of its eight bytes
                        // has its top bit set and its lowest bit clear; such groups hold no
                        // elements and are skipped whole.
                        var slot = metadata[i]
                        // every metadata byte below 0x80 marks an occupied slot of this group
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Full groups give count 8 and the last gives 7. With lastIndex 3 and
                            // i 1, (1 - 3).inv() is 1, 1 ushr 31 is 0, and count is 8. With i 3,
                            // 0.inv() is -1, ushr 31 gives 1, and count is 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    // Slot j of group i holds element i*8+j, so group 2, slot 3
                                    // reads elements[19].
                                    val element = elements[(i shl 3) + j]
                                    (callback as ScopeRecorder).record(element)
                                }
                                // Shifting brings the next slot's byte into the low eight bits
                                // tested above.
                                slot = slot shr 8
                            }
                            // A count below 8 only happens on the last group, so the walk ends
                            // here.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                return Unit
            }

            // Passes both arguments straight to the library member and returns whatever it
            // returns.
            2 -> return com.braze.events.b_2.a(first as Class<*>, second as Set<*>)
            3 -> {
                val activity = first as MainActivity
                val orders = second as List<*>
                val repository = activity.getOrderSyncRepository()
                // Only the first order is tracked, so an empty list makes this index throw.
                val order = orders[0] as BriefOrder
                val tracker = repository.tracker
                val storeName = order.briefStoreInfo?.storeDisplayName
                tracker.trackItem("Magic Bag", null, null, storeName, order.briefItemInfo?.itemId)
                return Unit
            }

            4 -> {
                val item = first as BasicItem?
                val activity = second as MainActivity
                // A null item does nothing: nothing is opened or tracked.
                if (item != null) {
                    Navigator.openItemView(
                        getItemDetailsActivityClass(item),
                        item.information.itemId,
                        DetailsDataMule(activity, origin = DiscoverOrigin.STORE_CANCELLED_POPUP),
                    )
                    // Tracking follows the navigation and reports the cancellation-info screen,
                    // the item id and the store-cancellation type.
                    val repository = activity.getOrderSyncRepository()
                    val trackingEvent = TrackingEvent.ACTION_CLICK_RECOMMENDED_ITEM
                    val pairArr = arrayOf(
                        Pair(TrackingKey.SCREEN, AnalyticsValue(TrackingScreen.SCREEN_CANCELLATION_INFO?.value)),
                        Pair(TrackingKey.ITEM_ID, AnalyticsValue(item.information.itemId)),
                        Pair(TrackingKey.TYPE, AnalyticsValue(TrackingScreen.STORE_CANCELLATION?.value)),
                    )
                    repository.trackEvent(
                        trackingEvent,
                        mapOf(*pairArr),
                    )
                }
                return Unit
            }

            5 -> return DefaultBrazeImageLoader.b(first as String, second as DefaultBrazeImageLoader)
            6 -> return DefaultBrazeImageLoader.d(first as Map.Entry<String, Bitmap>, second as Uri)
            7 -> {
                // The state is set true before the unwrap is tracked, so the UI changes even if
                // analytics throws.
                val fragment = first as SpecialRewardCelebrationFragment
                (second as MutableState<Boolean>).value = true
                val viewModel = fragment.viewModelLazy.value as PostPurchaseViewModel
                viewModel.analytics.track(TrackingEvent.ACTION_UNWRAP_SPECIAL_REWARD, null)
                return Unit
            }

            8 -> return com.braze.managers.a0_2.a(first as String, second as com.braze.managers.a0_2)
            9 -> return com.braze.managers.f_2.a(first as String, second as View)
            10 -> return com.braze.managers.f_2.a(first as com.braze.managers.c_2, second as String)
            11 -> return com.braze.managers.g_2.a(first as String, second as Banner)
            12 -> return com.braze.managers.g_2.a(first as com.braze.managers.g_2, second as List<*>)
            13 -> return com.braze.managers.k.a(first as com.braze.managers.k, second as String)
            14 -> return com.braze.managers.o_2.a(first as com.braze.managers.o_2, second as com.braze.models.k)
            15 -> return com.braze.managers.w0_2.a(first as com.braze.events.internal.t_2, second as com.braze.managers.s0_2)
            // Builds a one-entry map from the zoom group to the class.
            16 -> return mapOf(Pair(first as ZoomGroup, second as KClass<*>))
            17 -> {
                val activity = first as ContactUsActivity
                val supportRequestId = second as String
                // Loading is shown before the request starts, and the launched task is expected to
                // clear it.
                activity.showLoading()
                val model = activity.getViewModel()
                CoroutineLauncher.launch(model.viewModelScope, null, null, SupportRequestTask(model, supportRequestId, null, 1), 3)
                return Unit
            }

            18 -> {
                val visible = first as MutableState<Boolean>
                val controller = second as RefreshController
                // The flag is cleared first, so the UI reacts before the refresh task starts.
                visible.value = false
                CoroutineLauncher.start(RefreshTask(controller, null, 4))
                return Unit
            }

            19 -> {
                (first as Function1<RatingReason, Unit>).invoke(second as RatingReason)
                return Unit
            }

            20 -> {
                val action = first as Function0<*>
                val followUp = second as Function0<*>
                // Action always runs before followUp, and an exception from action stops followUp.
                action.invoke()
                followUp.invoke()
                return Unit
            }

            21 -> return com.braze.models.outgoing.event.a_2.b(first as String, second as com.braze.enums.f_2)
            22 -> return com.braze.models.outgoing.event.a_2.b(first as String, second as Array<String>)
            23 -> {
                val handler = first as NavigationHandler
                val uri = second as Uri
                handler.openUri(uri, null)
                return Unit
            }

            24 -> {
                val host = first as RecipeHost
                val handler = second as DateSelectionHandler
                // Navigation to the review route happens first, and the generation request is
                // built after it.
                RecipeNavigation.navigate(host, ReviewRequestHelper.route)
                val generatedItems = handler.generatedItems
                val selectedIds = (handler.recipeItems.value as Iterable<*>)
                    .filter { (it as SelectableRecipeItem).isSelected }
                    .map { (it as SelectableRecipeItem).recipe.id }
                // The list comparison depends on order. Previous [4, 7] with current [4, 7] keeps
                // the cached results, but [7, 4] counts as changed.
                val unchanged = handler.selectedIds == selectedIds
                if (!unchanged) {
                    generatedItems.clear()
                    handler.generatedState.update(emptyMap())
                }
                handler.selectedIds = selectedIds
                // When the selection changed, the cache and state were emptied above, so nothing
                // is reused. Otherwise a copy of the cached results goes to the task.
                val pending = if (!unchanged) emptyList() else generatedItems.toList()
                val urls = handler.urls
                CoroutineLauncher.launch(handler.viewModelScope, null, null, SuspendTaskRunner(handler, selectedIds, urls, pending, null, 16), 3)
                return Unit
            }

            25 -> {
                val reason = first as RateLimitReason
                val handler = second as DateSelectionHandler
                // Only a reached save limit clears the pending limit event; any other reason
                // leaves the handler unchanged.
                if (reason == RateLimitReason.SAVE_LIMIT_REACHED) {
                    handler.limitReachedEvent.update(null)
                }
                return Unit
            }

            26 -> {
                // On the views below, visibility 0 is VISIBLE and 8 is GONE, so the loader shows
                // while the list hides until the launched task finishes.
                val activity = first as HiddenStoresActivity
                val item = second as BasicItem
                (activity.binding.loadingView as TGTGLoadingView).visibility = 0
                (activity.binding.recyclerView as RecyclerView).visibility = 8
                val adapter = activity.adapter
                // The adapter is emptied and told of the change before the request, so old stores
                // don't stay on screen.
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                val viewModel = activity.getViewModel()
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, SuspendTaskLambda(viewModel, item, null, 13), 3)
                return Unit
            }

            // Any arity not matched above, including 27, falls to the last branch, which needs a
            // JSONArray as its second argument.
            28 -> return com.braze.requests.d_2.a(first as com.braze.requests.d_2, second as JSONObject)
            else -> return com.braze.requests.d_2.a(first as com.braze.requests.d_2, second as JSONArray)
        }
    }
}
