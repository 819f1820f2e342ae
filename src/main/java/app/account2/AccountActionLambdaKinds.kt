package app.account2

import D1.c0_2
import D1.x0_2
import Q0.F_2
import androidx.compose.runtime.MutableState as Z_2
import coroutines.CoroutineLauncher
import address.AddressViewModel
import addressstate.AddressAction
import addressstate.AddressUiState
import addresstracking.AddressTracker
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.tabprofile.manageaccount.vouchers.VoucherActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.user.response.Address
import com.app.tgtg.model.remote.user.response.charity.CharityDayScheduleStore
import com.app.tgtg.model.remote.voucher.BasicVoucher
import delivery.DeliveryOptionState
import itemdetails.ItemViewModel
import `j$`.time.LocalDate
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.Pair
import kotlin.Unit
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import l0.e1_2
import l0.t_2
import l0.v_2
import l0.x_2
import links.LinkType
import navigation.ExternalNavigator
import app.profile.ProfileViewModel
import r0.k
import r0.y_2
import reminderoptions.ReminderOption
import rewards.SpecialRewardViewModel
import settings.LogoutTask
import settings.SettingsViewModel
import tasks.ViewModelTask
import tracking.TrackingEvent
import trackingparams.RewardState
import trackingparams.TrackingParam
import trackingparams.TrackingValue
import u0.l_2
import utils.ActivityTransitions
import utils.NetworkUtils
import voucherjobs.VoucherTask
import vouchers.VoucherViewModel

/**
 * AccountActionLambda's kinds that the tree does not start: the item reminder, allergens, address, charity
 * store and special reward actions over classes that no file declares, the log-out of a view model not yet
 * written, and copies of libraries' own lambdas (Compose's bring-into-view and lazy layout steps, okhttp's
 * certificate pinner) that call their private, renamed members. Left out of the build (build/excluded.txt).
 */
@Suppress("UNCHECKED_CAST")
internal fun accountActionLambdaKind(kind: Int, firstArg: Any?, secondArg: Any?, thirdArg: Any?): Any? {
        when (kind) {
            0 -> {
                val sheet = firstArg as ItemReminderBottomSheet
                val itemId = secondArg as String
                val option = thirdArg as ReminderOption
                val reminderRepository = (sheet.viewModelLazy.value as ItemViewModel).reminderRepository
                reminderRepository.setReminder(ItemId(itemId), option.type)
                sheet.dismiss()
                return Unit
            }
            1 -> {
                val context = firstArg as Context
                val item = secondArg as CharityItem
                val dialogVisible = thirdArg as Z_2<Boolean>
                var uri: Uri? = null
                val allergensInfo: AllergensInfo? = item.information.allergensInfo
                if (allergensInfo != null) {
                    val url = allergensInfo.url
                    if (url != null) {
                        uri = Uri.parse(url)
                    }
                }
                context.startActivity(Intent("android.intent.action.VIEW", uri))
                dialogVisible.value = false
                return Unit
            }
            2 -> {
                val tracker = firstArg as AddressTracker
                val viewModel = secondArg as AddressViewModel
                val dialogVisible = thirdArg as Z_2<Boolean>
                tracker.trackAction(AddressAction.APPLY)
                val address: Address? = (viewModel.uiState.value as AddressUiState).selectedAddress
                if (address != null) {
                    viewModel.addressRepository.saveAddress(address)
                }
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ViewModelTask(viewModel, null, 8), 3)
                dialogVisible.value = false
                return Unit
            }
            3 -> {
                val node = firstArg as x_2
                val scrollState = secondArg as e1_2
                val scope = thirdArg as t_2
                val queue = node.s
                while (true) {
                    val requests = queue.b as S0.e_2<*>
                    var size = requests.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val bounds = (requests.a[size] as v_2).a.invoke() as j1.c_2?
                    if (if (bounds == null) false else !node.H0(bounds, node.w)) {
                        break
                    }
                    val pending = queue.b as S0.e_2<*>
                    val continuation = (pending.k(pending.c - 1) as v_2).b
                    continuation.resume(Unit)
                }
                if (node.u) {
                    val bounds = node.G0()
                    if (bounds != null && node.H0(bounds, node.w)) {
                        node.u = false
                    }
                }
                scrollState.e = x_2.F0(node, scope)
                return Unit
            }
            4 -> {
                val viewModel = firstArg as SettingsViewModel
                val onLoggedOut = secondArg as Function0<*>
                (thirdArg as Z_2<Boolean>).value = false
                val event = TrackingEvent.ACTION_LOG_OUT
                viewModel.analytics.track(event, null)
                CoroutineLauncher.launch(viewModel.applicationScope, null, null, LogoutTask(viewModel, null), 3)
                onLoggedOut.invoke()
                return Unit
            }
            5 -> {
                val context = firstArg as Context
                val store = secondArg as CharityDayScheduleStore
                val analytics = thirdArg as AnalyticsTracker
                ExternalNavigator.openMaps(context as Activity, store.latitude, store.longitude)
                val event = TrackingEvent.ACTION_FIND_STORE
                val itemType = Pair(TrackingParam.ITEM_TYPE, TrackingValue("CHARITY"))
                val version = Pair(TrackingParam.VERSION, TrackingValue("v1"))
                val method = Pair(TrackingParam.METHOD, TrackingValue("Donation_Planned_Find_Store"))
                analytics.track(event, mapOf(itemType, version, method))
                return Unit
            }
            6 -> {
                val onClick = firstArg as Function0<*>
                val viewModel = secondArg as SpecialRewardViewModel
                val redeemed = thirdArg as Z_2<*>
                onClick.invoke()
                if (redeemed.value as Boolean) {
                    viewModel.onRedeemed()
                    val state = RewardState.REDEEMED.trackingValue
                    viewModel.analytics.trackProperty(TrackingEvent.SCREEN_SPECIAL_REWARD, TrackingParam.STATE, state)
                }
                return Unit
            }
            8 -> {
                val activity = firstArg as Activity
                val viewModel = thirdArg as SettingsViewModel
                val offlineMessage = secondArg as String
                if (NetworkUtils.isConnected(activity)) {
                    ExternalNavigator.openLink(
                        activity, LinkType.BLOG, viewModel.configRepository.getAppConfig().blogUrl, 2132020050, 48
                    )
                } else {
                    Toast.makeText(activity, offlineMessage, 0).show()
                }
                return Unit
            }
            9 -> {
                val activity = firstArg as Activity?
                val viewModel = secondArg as ProfileViewModel
                val profileFeature = thirdArg as Z_2<*>
                if (activity != null) {
                    viewModel.trackEvent(TrackingEvent.ACTION_SEE_LOYALTY_CARD_VOUCHER)
                    val loyaltyCardDetails: LoyaltyCardDetails? =
                        (profileFeature.value as ProfileFeature).loyaltyCardDetails
                    val voucherId = loyaltyCardDetails?.voucherId
                    val intent = Intent(activity, VoucherActivity::class.java)
                    if (voucherId != null) {
                        intent.putExtra("VOUCHER_ID", voucherId)
                    }
                    activity.startActivity(intent, ActivityTransitions.options(activity, 2130772026, 2130772032))
                }
                return Unit
            }
            10 -> {
                val intervalContent = firstArg as F_2<*>
                val state = secondArg as y_2
                val itemScope = thirdArg as r0.c_2
                val content = intervalContent.value as r0.h_2
                val range = state.e.f.value as IntRange
                val keyIndexMap = Gc.Z_2(range, content)
                return k(state, content, itemScope, keyIndexMap)
            }
            11 -> {
                val date = firstArg as LocalDate
                val selected = secondArg as Ref.ObjectRef<List<LocalDate>>
                val onChange = thirdArg as Function1<List<LocalDate>, *>
                val list = if (selected.element.contains(date)) {
                    selected.element.minus(date)
                } else {
                    selected.element.plus(date)
                }
                selected.element = list
                onChange.invoke(list)
                return Unit
            }
            12 -> {
                val selectedVoucher = firstArg as Z_2<*>
                val viewModel = secondArg as VoucherViewModel
                val dialogShown = thirdArg as Z_2<Boolean>
                val value = selectedVoucher.value as BasicVoucher?
                if (value != null) {
                    val voucherId = value.id
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, null, VoucherTask(viewModel, voucherId, null, 6), 3)
                    dialogShown.value = true
                }
                return Unit
            }
            13 -> {
                val pinner = firstArg as rj.g_2
                var certificates = thirdArg as List<Certificate>
                val hostname = secondArg as String
                val cleaner = pinner.b
                if (cleaner != null) {
                    val cleaned = cleaner.P(hostname, certificates)
                    if (cleaned != null) {
                        certificates = cleaned
                    }
                }
                return certificates.map { it as X509Certificate }
            }
            14 -> {
                val contentState = firstArg as Z_2<*>
                val keyState = secondArg as Z_2<*>
                val itemCount = thirdArg as Function0<*>
                val content = contentState.value as kotlin.Function4<Any?, Any?, Any?, Any?, Any?>
                val key = keyState.value as Function1<*, *>
                val count = (itemCount.invoke() as Number).toInt()
                return l_2(content, key, count)
            }
            15 -> {
                val onSelect = firstArg as Function2<Any?, Any?, Any?>
                val option = secondArg as PickupOptionLocal
                val state = thirdArg as DeliveryOptionState
                onSelect.invoke(option.deliveryOptionId, state.details)
                return Unit
            }
            16 -> {
                val responder = firstArg as v0.e_2
                val bounds = v0.e_2.F0(responder, secondArg as x0_2, thirdArg as c0_2)
                var result: Any? = null
                if (bounds != null) {
                    val node = responder.o
                    if (a2.l_2.a(node.w, 0L)) {
                        o0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // flips the sign of both packed float components
                    result = bounds.j(node.J0(bounds, node.w) xor -0x7fffffff80000000L)
                }
                return result
            }
            else -> {
                val pinner = firstArg as rj.g_2
                val handshake = secondArg as rj.s_2
                val address = thirdArg as rj.a_2
                val cleaner = pinner.b!!
                val certificates = handshake.a()
                return cleaner.P(address.h.d, certificates)
            }
        }
}
