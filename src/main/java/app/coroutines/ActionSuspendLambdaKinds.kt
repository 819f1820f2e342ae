/*
 * Runs one of many small coroutine bodies chosen by caseIndex, each working on a captured object
 * and a payload. A call to invoke first asks create for a fresh instance bound to the given
 * continuation, then runs invokeSuspend on it once with a successful Unit result. No body
 * suspends, so each returns Unit straight away. For the insets cases and a few others, create
 * stores invoke's first argument as the new payload, while the remaining cases carry over the
 * payload set at construction and ignore that argument. The bodies pad views or add margins from
 * system insets, push a value into Compose state, send a tracking event, or launch further
 * coroutines.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.coroutines

import androidx.compose.runtime.State as Y0_2
import androidx.compose.runtime.MutableState as Z_2
import androidx.compose.runtime.MutableIntState as e0_2
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import app.compose.widgets.AppUiHelpers
import app.profile.ui.DetailScreen
import app.experiment.SharedStateBase
import app.location.picker.LocationPickerViewModel
import app.location.picker.model.LocationSource
import app.location.picker.model.LocationStateReason
import app.location.picker.model.MapLocationState
import app.location.picker.model.SearchState
import app.location.search.LocationSearchLambda
import onboarding.FlowCollectorJob
import onboarding.LocationPermissionViewModel
import app.profile.ProfileFragment
import app.profile2.ProfileSuspendLambda
import app.session.SessionEvent
import app.session.SessionStatus
import app.settings.ZoomSessionConfig
import app.settings.tasks.SettingsSuspendLambda
import specialrewards.SpecialRewardsViewModel
import app.ui.actions.ActionButtonContentProvider
import app.activity.ActivityCallbacks
import app.ui.invitation.StateSuspendLambda
import app.ui.shared.SharedComposables
import vouchers.VoucherViewModel
import com.app.tgtg.customview.manufactureaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.feature.login.email.EmailAccessActivity
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.login.optin.OptInActivity
import com.app.tgtg.feature.login.terms.TermsAccessActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.feature.main.fragments.discover.herocomponent.DiscoverSheetView
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.model.remote.item.response.BasicItem as BasicItemResponse
import com.app.tgtg.model.remote.user.response.Address as AddressResponse
import android.os.Build
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda shared by several screens: [caseIndex] selects the body to run,
 * [captured] and [payload] hold the values it works on.
 */
/**
 * ActionSuspendLambda's kinds that the tree does not start: the insets of screens and fragments not yet written, and
 * blocks over classes that no file declares. Left out of the build (build/excluded.txt): ActionSuspendLambda holds
 * the kinds that the tree starts.
 */
internal class ActionSuspendLambdaKinds(captured: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. Create and the bodies cast it to the type their case expects, so an
     * object of the wrong type fails with ClassCastException once invoke is called.
     */
    val captured: Any? = captured
    /**
     * Null until it is set by the four-argument constructor or by create. In the cases that take
     * invoke's argument, it holds that argument, for example the ActivityCallbacks of an insets
     * change, a SearchState or a SessionEvent.
     */
    var payload: Any? = null

    /**
     * Payload comes first here and captured second, the reverse of the primary constructor. Create
     * relies on this order when it rebuilds the cases that carry their payload over.
     */
    constructor(payload: Any?, captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) : this(captured, completion, caseIndex) {
        this.payload = payload
    }
    /**
     * Builds the instance that actually runs. Cases 4–6, 10–14, 16, 18, 20 and 21 keep captured
     * and take value as the new payload. The others copy both captured and payload from this
     * instance and ignore value. Any caseIndex not listed, 17 and 22 included, yields a case 22
     * instance, which needs a Throwable or null payload and a ZoomSessionConfig as captured.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseIndex) {
            0 -> return ActionSuspendLambdaKinds(payload as Function1<*, *>?, captured as e0_2?, completion as Continuation<Any?>, 0)
            1 -> return ActionSuspendLambdaKinds(payload as Function1<*, *>?, captured as Y0_2<*>?, completion as Continuation<Any?>, 1)
            2 -> return ActionSuspendLambdaKinds(payload as CoroutineScope?, captured as Z_2<*>?, completion as Continuation<Any?>, 2)
            3 -> return ActionSuspendLambdaKinds(payload as SharedStateBase?, captured as Z_2<*>?, completion as Continuation<Any?>, 3)
            // The cast happens here, so a captured object of the wrong type throws before any body
            // runs.
            4 -> {
                val vmRef = captured as ManufacturerItemDetailsActivity?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 4)
                newObj.payload = value
                return newObj
            }
            5 -> {
                val vmRef = captured as DetailScreen?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 5)
                newObj.payload = value
                return newObj
            }
            6 -> {
                val vmRef = captured as StoreViewActivity?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 6)
                newObj.payload = value
                return newObj
            }
            7 -> return ActionSuspendLambdaKinds(payload as ActionButtonContentProvider?, captured as String?, completion as Continuation<Any?>, 7)
            8 -> return ActionSuspendLambdaKinds(payload as BasicItemResponse?, captured as Z_2<*>?, completion as Continuation<Any?>, 8)
            9 -> return ActionSuspendLambdaKinds(payload as SpecialRewardsViewModel?, captured as Z_2<*>?, completion as Continuation<Any?>, 9)
            10 -> {
                val vmRef = captured as XmlCheckoutAddressFragment?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 10)
                newObj.payload = value
                return newObj
            }
            11 -> {
                val vmRef = captured as ProfileFragment?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 11)
                newObj.payload = value
                return newObj
            }
            12 -> {
                val vmRef = captured as EmailAccessActivity?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 12)
                newObj.payload = value
                return newObj
            }
            13 -> {
                val vmRef = captured as EmailCodeAccessActivity?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 13)
                newObj.payload = value
                return newObj
            }
            14 -> {
                val vmRef = captured as LocationPermissionViewModel?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 14)
                newObj.payload = value
                return newObj
            }
            15 -> return ActionSuspendLambdaKinds(payload as VoucherViewModel?, captured as Z_2<*>?, completion as Continuation<Any?>, 15)
            16 -> {
                val vmRef = captured as OptInActivity?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 16)
                newObj.payload = value
                return newObj
            }
            18 -> {
                val vmRef = captured as LocationPickerViewModel?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 18)
                newObj.payload = value
                return newObj
            }
            19 -> return ActionSuspendLambdaKinds(payload as AddressResponse?, captured as i1.j_2?, completion as Continuation<Any?>, 19)
            20 -> {
                val vmRef = captured as TermsAccessActivity?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 20)
                newObj.payload = value
                return newObj
            }
            21 -> {
                val vmRef = captured as ZoomSessionConfig?
                val newObj = ActionSuspendLambdaKinds(vmRef, completion as Continuation<Any?>, 21)
                newObj.payload = value
                return newObj
            }
            else -> return ActionSuspendLambdaKinds(payload as Throwable?, captured as ZoomSessionConfig?, completion as Continuation<Any?>, 22)
        }
    }

    /**
     * Each call builds a fresh instance through create, so no state from an earlier run is reused.
     * p2 must be a Continuation or the cast throws. The result is whatever invokeSuspend returns,
     * which is Unit for every case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ActionSuspendLambdaKinds).invokeSuspend(Result.success(Unit))
    }

    /**
     * value is the result the coroutine was resumed with. getOrThrow rethrows a failure before the
     * body touches any view or state; with invoke's Result.success(Unit) it simply passes.
     */
    override fun invokeSuspend(value: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                value.getOrThrow()
                val cb = payload as Function1<Any?, Unit>
                val source = captured as e0_2
                val result = source.h()
                cb.invoke(result)
                return Unit
            }
            1 -> {
                value.getOrThrow()
                val cb = payload as Function1<Any?, Unit>
                val sourceState = captured as Y0_2<*>
                // The state must hold a Boolean; any other value, null included, makes this cast
                // throw.
                val boolVal = sourceState.value as Boolean
                cb.invoke(boolVal)
                return Unit
            }
            2 -> {
                value.getOrThrow()
                val scope = payload as CoroutineScope
                val stateHolder = captured as Z_2<Any?>
                val job = StateSuspendLambda(stateHolder, null, 1)
                // The new coroutine runs in the given scope, so it is cancelled with that scope.
                // This body returns without waiting for it.
                scope.launch(block = job as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            3 -> {
                value.getOrThrow()
                val shared = payload as SharedStateBase
                val targetState = captured as Z_2<Any?>
                val newVal = shared.currentValue()
                // The state is written once, with the value current at this moment; later changes
                // to shared are not followed here.
                SharedComposables.setStateValue(targetState, newVal)
                return Unit
            }
            4 -> {
                val cb = payload as ActivityCallbacks
                value.getOrThrow()
                val src = captured as ManufacturerItemDetailsActivity
                val headerBinding = src.binding
                val hb = headerBinding
                // Below API 35 the top inset is applied to the header views here
                if (Build.VERSION.SDK_INT < 35) {
                    val targetContent = hb.ibBackContainerMnu
                    val topVal = cb.systemTop
                    AppUiHelpers.setVerticalPadding(targetContent, topVal, 0, 13)
                    val targetAppBar = hb.ibShareContainerMnu
                    AppUiHelpers.setVerticalPadding(targetAppBar, topVal, 0, 13)
                    val cartBtn = hb.itemNameTopTvMnu
                    AppUiHelpers.setVerticalPadding(cartBtn, topVal, 0, 13)
                }
                // The bottom margin is applied at every API level, after the top paddings that
                // only older levels get.
                val bottomBar = hb.motionLayoutMnu
                val bottomVal = cb.systemBottom
                AppUiHelpers.addBottomMargin(bottomVal, bottomBar)
                return Unit
            }
            5 -> {
                val cb = payload as ActivityCallbacks
                value.getOrThrow()
                val BINDING = captured as DetailScreen
                val payloadObj = BINDING.binding
                // When the binding is null, the insets of this call are dropped and nothing is
                // retried.
                if (payloadObj != null) {
                    val header = payloadObj.sheetView as DiscoverSheetView
                    val h = header
                    // Left and right padding are kept; only top and bottom take the inset values,
                    // replacing the old ones rather than adding to them.
                    h.setPadding(h.paddingLeft, cb.top, h.paddingRight, cb.bottom)
                }
                return Unit
            }
            6 -> {
                val cb = payload as ActivityCallbacks
                value.getOrThrow()
                val activity = captured as StoreViewActivity
                val svBinding = activity.binding
                val svb = svBinding
                val sheetView = svb.ibBackContainer
                AppUiHelpers.setVerticalPadding(sheetView, cb.systemTop, 0, 13)
                val scrollView = svb.storeViewToolbar
                AppUiHelpers.setVerticalPadding(scrollView, cb.systemTop, 0, 13)
                // The back container and toolbar took the top inset; the recycler view gets only
                // the bottom inset, as padding.
                val bottomSheet = svb.recyclerView
                AppUiHelpers.setVerticalPadding(bottomSheet, 0, cb.systemBottom, 7)
                return Unit
            }
            7 -> {
                value.getOrThrow()
                val provider = payload as ActionButtonContentProvider
                val tag = captured as String
                // The captured tag is sent as the SOURCE value of the location picker screen
                // event.
                provider.tracker.track(TrackingEvent.SCREEN_LOCATIONPICKER, TrackingKey.SOURCE, tag)
                return Unit
            }
            8 -> {
                value.getOrThrow()
                val stateHolder = captured as Z_2<Any?>
                // The item's favorite value is copied into the state each time this runs,
                // overwriting whatever the state held.
                val favoriteVal = (payload as BasicItemResponse).favorite
                stateHolder.value = favoriteVal
                return Unit
            }
            9 -> {
                value.getOrThrow()
                val flag = captured as Z_2<*>
                val isFavorite = flag.value as Boolean
                // Only a true flag sends the CLAIMED state event; false sends nothing.
                if (isFavorite) {
                    val viewModel = payload as SpecialRewardsViewModel
                    val screen = TrackingScreen.CLAIMED.value
                    viewModel.tracker.track(
                        TrackingEvent.SCREEN_SPECIAL_REWARD,
                        TrackingKey.STATE,
                        screen
                    )
                }
                return Unit
            }
            10 -> {
                val cb = payload as ActivityCallbacks
                value.getOrThrow()
                val src = captured as XmlCheckoutAddressFragment
                val fragBinding = src.binding
                val fb = fragBinding
                val container = fb.container
                // Horizontal padding is kept. Top and bottom are replaced, not added, so repeated
                // insets changes do not pile up.
                container.setPadding(container.paddingLeft, cb.top, fb.container.paddingRight, cb.bottom)
                return Unit
            }
            11 -> {
                val cb = payload as ActivityCallbacks
                value.getOrThrow()
                val src = captured as ProfileFragment
                val vm = src.viewModel
                // The work runs in the profile view model's scope, with the callbacks handed on,
                // so its lifetime follows the view model rather than this call.
                vm.viewModelScope.launch(block = ProfileSuspendLambda(vm, cb, null, 4) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            12 -> {
                val cb = payload as ActivityCallbacks
                value.getOrThrow()
                val activity = captured as EmailAccessActivity
                // binding!! throws if the activity's binding is null. Header and content must be a
                // ConstraintLayout and a ScrollView, or the casts throw.
                val container = activity.binding!!.header as ConstraintLayout
                AppUiHelpers.addTopMargin(cb.systemTop, container)
                val scrollView = activity.binding!!.content as ScrollView
                AppUiHelpers.addBottomMargin(cb.systemBottom, scrollView)
                return Unit
            }
            13 -> {
                val cb = payload as ActivityCallbacks
                value.getOrThrow()
                val src = captured as EmailCodeAccessActivity
                // The header gets the top inset as margin and the scroll content the bottom inset;
                // a null binding throws here as well.
                val toolbar = src.binding!!.header
                AppUiHelpers.addTopMargin(cb.systemTop, toolbar)
                val scrollView = src.binding!!.content as ScrollView
                AppUiHelpers.addBottomMargin(cb.systemBottom, scrollView)
                return Unit
            }
            14 -> {
                val cb = payload as CoroutineScope
                value.getOrThrow()
                val src = captured as LocationPermissionViewModel
                // Four collectors, kinds 0 to 3, start side by side in the given scope. They do
                // not wait for one another and are cancelled with that scope.
                cb.launch(block = FlowCollectorJob(src, null, 0) as suspend CoroutineScope.() -> Unit)
                cb.launch(block = FlowCollectorJob(src, null, 1) as suspend CoroutineScope.() -> Unit)
                cb.launch(block = FlowCollectorJob(src, null, 2) as suspend CoroutineScope.() -> Unit)
                cb.launch(block = FlowCollectorJob(src, null, 3) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            15 -> {
                value.getOrThrow()
                val c = (payload as VoucherViewModel).savedState
                // A non-null CODE entry marks the state true. When the entry is absent, the state
                // keeps whatever it held.
                val code = c.get<String>("CODE")
                if (code != null) {
                    val targetState = captured as Z_2<Any?>
                    targetState.value = true
                }
                return Unit
            }
            16 -> {
                val cb = payload as ActivityCallbacks
                value.getOrThrow()
                val activity = captured as OptInActivity
                // Two top views take the top inset as margin and the negative button takes the
                // bottom inset; each cast throws if the binding holds another view type.
                val logo = activity.binding!!.topView as ImageView
                AppUiHelpers.addTopMargin(cb.systemTop, logo)
                val toolbar = activity.binding!!.graphics as ConstraintLayout
                AppUiHelpers.addTopMargin(cb.systemTop, toolbar)
                val bottomBtn = activity.binding!!.btnNegative as Button
                AppUiHelpers.addBottomMargin(cb.systemBottom, bottomBtn)
                return Unit
            }
            18 -> {
                val BINDING = captured as LocationPickerViewModel
                val st = payload as SearchState
                value.getOrThrow()
                // Trimming first means a query of only spaces counts as blank; for example "  cafe
                // " is searched as "cafe".
                val txt = st.query.trim()
                val empty = txt.isBlank()
                if (empty) {
                    // A blank query selects the current map location with source NONE, then resets
                    // the search to an empty query with null fields.
                    BINDING.selectLocation(LocationSource.NONE, (BINDING.stateStore.mapState.value as MapLocationState).location)
                    BINDING.updateSearch(SearchState("", null, null))
                } else if (st.reason == LocationStateReason.NONE) {
                    // A search starts only when the reason is NONE; any other reason leaves a
                    // non-blank query unsearched. It runs in the view model's scope with the
                    // trimmed text.
                    BINDING.viewModelScope.launch(block = LocationSearchLambda(BINDING, txt, null, 1) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }
            19 -> {
                value.getOrThrow()
                // A null address leaves captured untouched; only a non-null one leads to its
                // a(true) call.
                val addr = payload as AddressResponse?
                if (addr != null) {
                    (captured as i1.m_2).a(true)
                }
                return Unit
            }
            20 -> {
                val cb = payload as ActivityCallbacks
                value.getOrThrow()
                val src = captured as TermsAccessActivity
                // Same pattern as the email screens: the top view takes the top inset as margin,
                // the content the bottom one.
                val termsView = src.binding!!.topView as ConstraintLayout
                AppUiHelpers.addTopMargin(cb.systemTop, termsView)
                val scrollView = src.binding!!.content as ScrollView
                AppUiHelpers.addBottomMargin(cb.systemBottom, scrollView)
                return Unit
            }
            21 -> {
                val event = payload as SessionEvent
                value.getOrThrow()
                val zoomConfig = captured as ZoomSessionConfig
                // The same two calls on Qj.a_2.a, with "zb.c" and then a text, precede both this
                // case and the failure case below. The event itself is then handed to
                // zoomConfig.events.h.
                val logger = Qj.a_2.a
                logger.h("zb.c")
                logger.a(event.toString())
                zoomConfig.events.h(event)
                return Unit
            }
            else -> {
                // This branch takes every caseIndex not matched above. It expects a Throwable or
                // null payload, whose text ("null" when absent) goes to the same calls as in case
                // 21.
                value.getOrThrow()
                val logger = Qj.a_2.a
                logger.h("zb.c")
                logger.a((payload as Throwable?).toString())
                val zoomConfig = captured as ZoomSessionConfig
                val config = zoomConfig.repository.state
                // The repository state is set to FAILED before the follow-up coroutine is
                // launched, so that coroutine finds the status already changed.
                config.i(null, SessionStatus.FAILED)
                val job = SettingsSuspendLambda(zoomConfig, null, 14)
                // The follow-up runs in the config's view model scope, not the caller's, so the
                // caller's coroutine ending does not cancel it.
                zoomConfig.viewModelScope.launch(block = job as suspend CoroutineScope.() -> Unit)
                return Unit
            }
        }
    }
}
