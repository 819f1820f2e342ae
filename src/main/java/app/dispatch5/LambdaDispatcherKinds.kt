/*
 * Routes each call through a when on selector, where every branch casts firstArg, secondArg and
 * usually p1 to its own types and then does one action. Most branches return Unit. Selectors 14,
 * 22 and 23 return what E1.W_2 or D0.j_2 builds from their arguments, selector 28 returns a list
 * of key and constraint pairs, and the default branch returns what itemProvider.B gives. The
 * dispatcher keeps no state between calls. All state lives in the argument objects, which several
 * branches change: state4.e, holder.t, permissionState.d, and the MutableState and MutableIntState
 * values.
 */
package app.dispatch5

import kotlinx.coroutines.launch
import app.address.validation.AddressFormController
import app.address.validation.AddressListItem
import app.address.validation.ProvinceViewHolder
import app.address.validation.SuggestionSelectionHandler
import addressform.DismissAction
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import buckets.BucketRowHolder
import buckets.TitledBucketRowView
import collectiondays.CharityDay
import app.charity.ui3.CharityViewModel
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.feature.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.feature.tabprofile.manageaccount.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.google.android.material.textfield.TextInputEditText
import app.ui.widgets.AlertDialogBuilder
import events.DiscoverOrigin
import helpers.ViewHelper
import jobs.LaunchBlock
import app.account.ListItemGetter
import app.di.Navigator
import notifications.NotificationSettingsViewModelRef
import app.profile.ProfileViewModel
import discover.rows.DiscoverRow
import discover.rows.TitledBucketRow
import app.charity.ui2.CoroutineTaskRunner
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import utils.ActivityExtensions
import app.experiment.BottomNavItem
import utils.SheetBuilder
import utils.TransitionOptions
import app.ui.content.ListItemRenderer
import vouchers.VoucherViewModel

/**
 * LambdaDispatcher's selectors that the tree does not start: copies of Compose foundation's own
 * scroll, layout and lazy-grid lambdas and of accompanist's permission state under renamed
 * members, over classes that no file declares, and selectors over the app's own classes not yet
 * written (the store view's website row, the address form, the bucket rows).
 * Left out of the build (build/excluded.txt): LambdaDispatcher holds the selectors that the tree
 * starts.
 *
 * One function object whose behaviour is picked by selector. The types of firstArg, secondArg and
 * p1 depend on the selector, and a value of the wrong type fails with ClassCastException at its
 * cast. This holds even where the cast value is never used.
 */
internal class LambdaDispatcherKinds(val selector: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {

    /**
     * Builds selector 1 with the arguments swapped: the view becomes firstArg and the store
     * information becomes secondArg, which is the order branch 1 casts them in.
     */
    constructor(information: StoreInformation, view: StoreWebsiteView) : this(1, view, information)

    /**
     * Every selector without a branch of its own, including 0, 2, 16, 18, 25 and any negative
     * value, falls through to the else branch at the end and is cast as a measured line and item
     * provider.
     */
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            1 -> {
                val address = secondArg as StoreInformation
                val view = firstArg as StoreWebsiteView
                @Suppress("UNUSED_VARIABLE") val v = p1 as View
                val website = address.website
                // With no website the click does nothing and still returns Unit.
                if (website != null) {
                    var uri = Uri.parse(website)
                    val scheme = uri.getScheme()
                    // Links without a scheme are opened as http
                    if (scheme == null || scheme.length == 0) {
                        // The parsed link is kept, and only its scheme is set, so the rest of the
                        // text is carried over into the rebuilt Uri.
                        uri = uri.buildUpon().scheme("http").build()
                    }
                    val intent = Intent("android.intent.action.VIEW", uri)
                    // The view's context is cast to Activity to start the VIEW intent, so a
                    // context of another type fails here with ClassCastException.
                    val activity = view.context as Activity
                    activity.startActivity(intent)
                }
                return Unit
            }
            3 -> {
                val node = firstArg as l0.n_2
                val scope = secondArg as l0.q_2
                val packed = (p1 as l0.F_2).a
                // The sign given to j1.b_2.g is -1 when node.S0() is true and 1 otherwise, and the
                // result is the packed value passed on below.
                val offset = if (node.S0()) {
                    j1.b_2.g(-1.0f, packed)
                } else {
                    j1.b_2.g(1.0f, packed)
                }
                // Pick the component along the scroll axis from the packed pair of floats
                val delta = Float.fromBits((if (node.A == l0.u0_2.Vertical) offset and 0xffffffffL else offset shr 32).toInt())
                k6.e_2.c(scope, node.z.r(delta))
                return Unit
            }
            4 -> {
                val owner = firstArg as ae.f_2
                val pending = secondArg as l0.v_2
                (owner.b as S0.e_2).j(pending)
                return Unit
            }
            5 -> {
                val target = firstArg as N0.p_2
                val state = secondArg as l0.e0_2
                val offset = j1.b_2.g(1.0f, (p1 as l0.F_2).a)
                val orientation = state.A
                val delta = Float.fromBits((if (orientation == l0.u0_2.Vertical) offset and 0xffffffffL else offset shr 32).toInt())
                // Only a target.a of 0 takes the receiver path. Every other value treats target.b
                // as an l0.z_2 and calls its function with the same delta.
                when (target.a) {
                    0 -> {
                        val receiver = target.b as N0.r_2
                        M0.j3_2.A(receiver.n, receiver.e(delta))
                    }
                    else -> {
                        (target.b as l0.z_2).a.invoke(delta)
                    }
                }
                return Unit
            }
            6 -> {
                val dispatcher = firstArg as l0.N0_2
                val state = secondArg as l0.O0_2
                val packed = (p1 as l0.F_2).a
                // The second argument to j1.b_2.a is 1 for a Horizontal state and 2 for any other.
                dispatcher.a(1, if (state.d == l0.u0_2.Horizontal) j1.b_2.a(0.0f, 1, packed) else j1.b_2.a(0.0f, 2, packed))
                return Unit
            }
            7 -> {
                val state4 = firstArg as l0.e1_2
                val function1 = secondArg as (Any?) -> Unit
                // The pending value is read and zeroed before function1 runs, so anything added to
                // state4.e during that call stays for the next one instead of being wiped.
                val pendingDelta = state4.e
                state4.e = 0.0f
                function1(pendingDelta)
                return Unit
            }
            8 -> {
                val viewModel = firstArg as NotificationSettingsViewModelRef
                val mutableState = secondArg as androidx.compose.runtime.MutableState
                // Only a true value acts. A false value leaves mutableState unchanged and launches
                // nothing.
                if (p1 as Boolean) {
                    // The state is set to true before the coroutine is launched, so the UI can
                    // show it at once while the launched block runs.
                    mutableState.value = true
                    coroutines.CoroutineLauncher.launch(androidx.lifecycle.k0_2.f(viewModel), null, null, LaunchBlock(viewModel, null, 14), 3)
                }
                return Unit
            }
            9 -> {
                val viewHolder = firstArg as ProvinceViewHolder
                val item = secondArg as AddressListItem
                @Suppress("UNUSED_VARIABLE") val view = p1 as View
                (viewHolder.selectionHandler as SuggestionSelectionHandler).onSuggestionSelected(item)
                return Unit
            }
            10 -> {
                val addressFormController = firstArg as AddressFormController
                val activity = secondArg as Activity
                @Suppress("UNUSED_VARIABLE") val view = p1 as View
                // The callback is told of the manual edit and the input loses focus before the
                // dialog opens, so the keyboard is not left on the field behind the modal.
                addressFormController.callback.onManualEdit()
                addressFormController.binding.addressInput.clearFocus()
                val builder = AlertDialogBuilder(activity)
                builder.setTitle(R.string.core_ModifyManually_AddressSummaryCard_Alternative_Modal_Title)
                builder.setMessage(R.string.core_ModifyManually_AddressSummaryCard_Alternative_Modal_Message)
                builder.setPositiveText(R.string.general_Button_Continue_OutlineButton)
                // Only the positive button gets an action. The negative button is given text but
                // no action here.
                builder.positiveBtnAction = DismissAction(addressFormController, 1)
                builder.imageRes = R.drawable.img_intl_error_state_mobile
                builder.setNegativeText(R.string.core_ModifyManually_AddressSummaryCard_Alternative_Button_Primary)
                builder.buttonColor = R.color.thor_primary
                builder.show()
                return Unit
            }
            11 -> {
                val modifier = firstArg as p0.Z_2
                val placeable = secondArg as B1.m0_2
                val scope = p1 as B1.l0_2
                // The flag modifier.q picks B1.l0_2.j. Otherwise scope.g runs with a last argument
                // of 0.0f. Both get modifier.o and modifier.p converted through M0.j3_2.t with the
                // same scope.
                if (modifier.q) {
                    B1.l0_2.j(scope, placeable, M0.j3_2.t(scope, modifier.o), M0.j3_2.t(scope, modifier.p))
                } else {
                    scope.g(placeable, M0.j3_2.t(scope, modifier.o), M0.j3_2.t(scope, modifier.p), 0.0f)
                }
                return Unit
            }
            12 -> {
                val modifier = firstArg as p0.a0_2
                val placeable = secondArg as B1.m0_2
                val scope = p1 as B1.l0_2
                val offset = (modifier.o.invoke(scope) as a2.j_2).a
                // The offset packs x in the high and y in the low 32 bits
                if (modifier.p) {
                    // For example, an offset of 0x0000000A_00000014 places at x 10, y 20. A low
                    // word of 0xFFFFFFFF becomes y -1, because toInt keeps the sign of the 32
                    // bits.
                    B1.l0_2.l(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    B1.l0_2.p(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
            13 -> {
                val modifier = firstArg as p0.d0_2
                val placeable = secondArg as B1.m0_2
                val scope = p1 as B1.l0_2
                // Same shape as selector 11, but modifier.s is the flag that picks between the two
                // placement calls.
                if (modifier.s) {
                    B1.l0_2.j(scope, placeable, M0.j3_2.t(scope, modifier.o), M0.j3_2.t(scope, modifier.p))
                } else {
                    scope.g(placeable, M0.j3_2.t(scope, modifier.o), M0.j3_2.t(scope, modifier.p), 0.0f)
                }
                return Unit
            }
            14 -> {
                val holder = firstArg as p0.y0_2
                val view = secondArg as View
                val insetsListener = holder.u
                // Listeners are registered only for the first accessor
                if (holder.t == 0) {
                    ViewCompat.i0(view, insetsListener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(insetsListener)
                    ViewCompat.o0(view, insetsListener)
                }
                // The count rises on every call, including the first, so only a holder.t of
                // exactly 0 registers the listeners.
                holder.t++
                return E1.W_2(11, holder, view)
            }
            15 -> {
                val emailCodeAccessActivity = firstArg as EmailCodeAccessActivity
                val textInputEditText = secondArg as TextInputEditText
                val cs = p1 as Editable
                // Verification starts once the text has six or more characters. Each further edit
                // past that length calls verifyCode again.
                if (cs.length > 5) {
                    // The !! throws NullPointerException if the activity's binding is null.
                    val binding = emailCodeAccessActivity.binding!!
                    (binding.loadingView as TGTGLoadingView).visibility = 0
                    // The code sent is read from textInputEditText, not from the Editable passed
                    // in as p1.
                    emailCodeAccessActivity.getViewModel().verifyCode(textInputEditText.getText().toString())
                    ActivityExtensions.hideKeyboard(emailCodeAccessActivity)
                }
                return Unit
            }
            17 -> {
                val viewModel = firstArg as ProfileViewModel
                val feature = secondArg as ProfileFeature
                val profileFeatureState = p1 as ProfileFeatureState
                val featureType = feature.featureType
                // The feature state is handed to the launched task, and tracking follows in the
                // same call without waiting for that task.
                coroutines.CoroutineLauncher.launch(androidx.lifecycle.k0_2.f(viewModel), null, null, CoroutineTaskRunner(viewModel, featureType, profileFeatureState, null, 1), 3)
                // Only COMPLETED tracks the complete-section close. Every other state tracks the
                // initial-section close.
                val event = if (profileFeatureState == ProfileFeatureState.COMPLETED) {
                    TrackingEvent.ACTION_CLOSE_LOYALTY_CARD_COMPLETE_SECTION
                } else {
                    TrackingEvent.ACTION_CLOSE_LOYALTY_CARD_INITIAL_SECTION
                }
                viewModel.trackEvent(event)
                return Unit
            }
            19 -> {
                val holder = firstArg as BucketRowHolder
                val titledBucketRow = secondArg as TitledBucketRow
                @Suppress("UNUSED_VARIABLE") val bucket = p1 as View
                // The bucket comes from the row given at construction. The clicked view passed as
                // p1 is only cast.
                holder.openBucket(titledBucketRow.bucket)
                return Unit
            }
            20 -> {
                val activity2 = firstArg as Activity?
                val claimedVouchersViewModel = secondArg as VoucherViewModel
                val voucher = p1 as BasicVoucher
                val onboardingFlag: Boolean? = claimedVouchersViewModel.savedState.get("IS_ONBOARDING")
                // A missing "IS_ONBOARDING" entry counts as false, as does a stored false. Only a
                // stored true sets 1.
                var isOnboarding = 0 // false
                if (onboardingFlag != null) {
                    isOnboarding = if (onboardingFlag == true) 1 else 0
                }
                // With a null activity nothing opens, and the voucher is dropped.
                if (activity2 != null) {
                    val intent2 = Intent(activity2, VoucherClaimedActivity::class.java)
                    intent2.putExtra("VOUCHER", voucher)
                    intent2.putExtra("IS_ONBOARDING", isOnboarding != 0)
                    val animationBundle2 = TransitionOptions.customAnimation(activity2, R.anim.fade_in, R.anim.fade_out)
                    activity2.startActivity(intent2, animationBundle2)
                    // The activity finishes right after starting the claimed-voucher screen, so
                    // back navigation does not return to it.
                    activity2.finish()
                }
                return Unit
            }
            21 -> {
                val permissionState = firstArg as qe.a_2
                val function1 = secondArg as (Any?) -> Unit
                val granted = p1 as Boolean
                val status = permissionState.c()
                // The state's value is refreshed from c() before function1 gets the grant result,
                // so the callback sees the updated status.
                permissionState.c.value = status
                function1(granted)
                return Unit
            }
            22 -> {
                val permissionState = firstArg as qe.a_2
                val launcher = secondArg as e.h_2
                // The launcher is stored on permissionState, and the object returned holds that
                // state with 15.
                permissionState.d = launcher
                return D0.j_2(permissionState, 15)
            }
            23 -> {
                val lifecycle = firstArg as Lifecycle
                val observer = secondArg as androidx.lifecycle.A_2
                // The observer is passed to lifecycle.a, and the result of E1.W_2 keeps both
                // lifecycle and observer with 13.
                lifecycle.a(observer)
                return E1.W_2(13, lifecycle, observer)
            }
            24 -> {
                val state5 = firstArg as androidx.compose.runtime.MutableState
                val charityViewModel = secondArg as CharityViewModel
                val collectionDay = p1 as CharityDay
                // The state is set to false on every call. Tracking happens only when the chosen
                // day is not CharityDay.NONE.
                state5.value = false
                if (collectionDay != CharityDay.NONE) {
                    charityViewModel.trackEvent(TrackingEvent.ACTION_MANAGE_CUSTOM_COLLECTION_DAYS_CLOSE, mapOf(Pair(TrackingKey.CUSTOM_DAYS_CLOSED_FROM, AnalyticsValue(collectionDay.trackingValue()))))
                }
                return Unit
            }
            26 -> {
                val widthState = firstArg as androidx.compose.runtime.MutableIntState
                val heightState = secondArg as androidx.compose.runtime.MutableIntState
                val coordinates = p1 as B1.z_2
                // The size packs width in the high and height in the low 32 bits
                widthState.i((coordinates.l() shr 32).toInt())
                heightState.i((coordinates.l() and 0xffffffffL).toInt())
                return Unit
            }
            27 -> {
                val list = firstArg as List<*>
                val basicVoucher = secondArg as BasicVoucher
                val scope = p1 as r0.h_2
                val size = list.size
                val itemGetter = ListItemGetter(list, 0x10)
                val itemRenderer = ListItemRenderer(list, 2, basicVoucher)
                // The list's size is passed on together with the getter and renderer built over
                // the same list, and basicVoucher is handed to the renderer.
                scope.o(size, null, itemGetter, Y0.b_2(itemRenderer, true, 802480018))
                return Unit
            }
            28 -> {
                val spanProvider = firstArg as s0.w_2
                val measuredLine = secondArg as s0.n_2
                val line = spanProvider.b(p1 as Int)
                var itemIndex = line.a
                val spans = line.b
                val list = ArrayList<Pair<Int, a2.a_2>>(spans.size)
                val size = spans.size
                var startSpan = 0
                var index = 0
                while (index < size) {
                    // For example, with line.a 6 and spans of 2 and 1, the result is (6,
                    // constraints for start 0 and width 2) then (7, start 2 and width 1). Empty
                    // spans give an empty list.
                    val span = (spans[index] as s0.b_2).a.toInt()
                    val key = itemIndex
                    val constraints = measuredLine.a(startSpan, span)
                    list.add(Pair(key, a2.a_2(constraints)))
                    itemIndex++
                    startSpan += span
                    index++
                }
                return list
            }
            else -> {
                val measuredLine = firstArg as s0.n_2
                val itemProvider = secondArg as s0.m_2
                val lastIndex = p1 as Int
                val spanProvider = measuredLine.e
                // The width from spanProvider.e sets both the constraints, from span 0, and the
                // end passed to itemProvider.B with a start of 0.
                val endIndex = spanProvider.e(lastIndex)
                val constraints = measuredLine.a(0, endIndex)
                return itemProvider.B(lastIndex, 0, endIndex, itemProvider.e, constraints)
            }
        }
    }
}
