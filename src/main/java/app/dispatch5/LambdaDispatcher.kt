/*
 * Turns an integer selector into one of several click or result handlers. Each call casts the two
 * captured constructor values and the argument, does its work and returns Unit. Selectors 0 and 2
 * handle store address and map clicks, 16 closes a popup and steps back, and 18 handles a "see
 * all" tap on a discover bucket. Any other selector confirms charity cancellations. No state is
 * kept between calls; each branch works only from its captured values and the argument.
 */
package app.dispatch5

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import app.charity.ui2.CoroutineTaskRunner
import app.charity.ui3.CharityViewModel
import app.di.Navigator
import app.discover3.ImpressionViewHolder as TitledBucketRowView
import app.experiment.AlertBuilder as SheetBuilder
import app.experiment.BottomNavItem
import app.experiment.TransitionAnimations as TransitionOptions
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import contexts.ContextUtils as ViewHelper
import discover.rows.DiscoverRow
import events.DiscoverOrigin
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

/**
 * One function object whose behaviour is picked by selector. The types of firstArg, secondArg and
 * p1 depend on the selector, and a value of the wrong type fails with ClassCastException at its
 * cast. This holds even where the cast value is never used. The selectors that the tree starts are
 * here; the others are in LambdaDispatcherKinds.kt, which is not built.
 */
class LambdaDispatcher(val selector: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {

    /**
     * Every branch returns Unit, so callers get nothing useful back. Any selector other than 0, 2,
     * 16 or 18 falls through to the charity branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> {
                val view = firstArg as StoreLocationView
                val address = secondArg as StoreInformation
                val clickedView = p1 as View
                clickedView.let { _ ->
                    val storeViewActivity = view.context as? StoreViewActivity
                    if (storeViewActivity != null) {
                        storeViewActivity.getViewModel().eventTrackingManager.trackEvent(TrackingEvent.ACTION_FIND_STORE, mapOf(Pair(TrackingKey.METHOD, AnalyticsValue("Store_Address"))))
                    }
                    val storeLocation = address.storeLocation
                    // The map opens only when both the street address and the coordinates are
                    // present. For example, with coordinates but a null street address, nothing
                    // opens, even though the event above was already tracked.
                    if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                        // This hard cast is reached only after the null checks pass, and it fails
                        // if the view's context is not an Activity.
                        val activity = view.context as Activity
                        val latlngInfo = storeLocation.latLngInfo!!
                        Navigator.openMap(activity, latlngInfo.latitude, storeLocation.latLngInfo!!.longitude)
                    }
                }
                return Unit
            }
            // Same flow as selector 0, but on a StoreInfoView and with "Map" as the tracked method
            // value.
            2 -> {
                val view = firstArg as StoreInfoView
                val address = secondArg as StoreInformation
                val clickedView = p1 as View
                clickedView.let { _ ->
                    val storeViewActivity = view.context as? StoreViewActivity
                    if (storeViewActivity != null) {
                        storeViewActivity.getViewModel().eventTrackingManager.trackEvent(TrackingEvent.ACTION_FIND_STORE, mapOf(Pair(TrackingKey.METHOD, AnalyticsValue("Map"))))
                    }
                    val storeLocation = address.storeLocation
                    if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                        val activity = view.context as Activity
                        val latlngInfo = storeLocation.latLngInfo!!
                        Navigator.openMap(activity, latlngInfo.latitude, storeLocation.latLngInfo!!.longitude)
                    }
                }
                return Unit
            }
            16 -> {
                val popUpWindow = firstArg as PopupWindow
                val context = secondArg as EmailCodeAccessActivity
                @Suppress("UNUSED_VARIABLE") val v = p1 as View
                // The popup is dismissed before the back press is dispatched, so it is already
                // closed when the activity's back handling runs.
                popUpWindow.dismiss()
                val dispatcher = context.onBackPressedDispatcher
                dispatcher.onBackPressed()
                return Unit
            }
            18 -> {
                val titledBucketRowView = firstArg as TitledBucketRowView
                val discoverRow = secondArg as DiscoverRow
                @Suppress("UNUSED_VARIABLE") val v = p1 as View
                // The row must also be a DiscoverBucket; any other DiscoverRow fails here.
                val discoverBucket = discoverRow as DiscoverBucket
                val str = discoverBucket.displayType
                // The display type picks the route. "FAVORITES" and "MANUFACTURER" switch the main
                // screen to the matching bottom-nav item. Any other value, null included, since ==
                // is null-safe here, opens BrowseBucketActivity.
                if (str == "FAVORITES") {
                    // The unwrapped context must be MainActivity for the tab switch. The browse
                    // path only needs an Activity.
                    val activity = ViewHelper.unwrapContext(titledBucketRowView.context) as MainActivity
                    val discoverActivityBuilder = SheetBuilder(activity)
                    discoverActivityBuilder.setItem(BottomNavItem.FAVORITES)
                    discoverActivityBuilder.setOrigin(DiscoverOrigin.FAVORITE_BUCKET)
                    discoverActivityBuilder.replaceCurrent = true
                    discoverActivityBuilder.enterAnim = 0
                    discoverActivityBuilder.exitAnim = 0
                    discoverActivityBuilder.start()
                } else if (str == "MANUFACTURER") {
                    val activity = ViewHelper.unwrapContext(titledBucketRowView.context) as MainActivity
                    val discoverActivityBuilder = SheetBuilder(activity)
                    discoverActivityBuilder.setItem(BottomNavItem.MANUFACTURER)
                    discoverActivityBuilder.setOrigin(DiscoverOrigin.MANUFACTURER_BUCKET)
                    discoverActivityBuilder.replaceCurrent = true
                    discoverActivityBuilder.enterAnim = 0
                    discoverActivityBuilder.exitAnim = 0
                    discoverActivityBuilder.start()
                } else {
                    val intent = Intent(titledBucketRowView.context, BrowseBucketActivity::class.java)
                    // The browse screen receives the filler type, display type and title under
                    // these three keys.
                    intent.putExtra("FILLER_TYPE", discoverBucket.fillerType)
                    intent.putExtra("DISPLAY_TYPE", discoverBucket.displayType)
                    intent.putExtra("TITLE", discoverBucket.title)
                    val activity = ViewHelper.unwrapContext(titledBucketRowView.context) as Activity
                    val animationData = TransitionOptions.defaultAnimation(activity)
                    activity.startActivity(intent, animationData)
                }
                // Runs after whichever route was taken, so every "see all" tap is tracked with the
                // bucket's filler type.
                val eventTrackingManager = titledBucketRowView.eventTrackingManager
                eventTrackingManager.trackEvent(TrackingEvent.ACTION_SEE_ALL_CLICKED, mapOf(Pair(TrackingKey.DISCOVER_BUCKET, AnalyticsValue(discoverBucket.fillerType))))
                return Unit
            }
            else -> {
                val charityViewModel = firstArg as CharityViewModel
                val conflicts = secondArg as androidx.compose.runtime.State<*>
                val toCancelIds = p1 as List<*>
                // A non-empty list launches a CoroutineTaskRunner in the view model's scope with
                // these ids. An empty list skips the launch and posts an empty list to
                // cancelResult straight away, so observers still get a result.
                if (!toCancelIds.isEmpty()) {
                    coroutines.CoroutineLauncher.launch(charityViewModel.viewModelScope, null, null, CoroutineTaskRunner(charityViewModel, toCancelIds, null), 3)
                } else {
                    charityViewModel.cancelResult.postValue(emptyList())
                }
                // conflicts.value must be a List. Tracking runs on both paths above.
                val size = (conflicts.value as List<*>).size
                // The kept count is all conflicts minus those being cancelled. For example, 5
                // conflicts with 2 ids to cancel reports 5 conflicts and 3 kept.
                val size2 = (conflicts.value as List<*>).size - toCancelIds.size
                charityViewModel.trackEvent(TrackingEvent.ACTION_CUSTOM_COLLECTION_DAYS_CONFIRM, mapOf(Pair(TrackingKey.NUMBER_OF_CONFLICTS, AnalyticsValue(size)), Pair(TrackingKey.NUMBER_OF_KEPT_CONFLICTS, AnalyticsValue(size2))))
                return Unit
            }
        }
    }
}
