/*
 * Restarts one of fourteen composables when Compose needs a scope to run again: Compose calls
 * invoke with the composer and a changed int, and callType picks which composable runs. The
 * receiver and changedFlags captured at construction are passed back in. In eight branches the
 * captured flags get bit 1 set before going through updateChangedFlags. In four other branches
 * changedFlags is passed as an ordinary argument instead. Branch 4 differs from the rest: it holds
 * its own body, a referral reward popup with remembered state and callbacks.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.lambda

import app.address.form.DeliveryOption
import app.address.form.ParcelDeliveryOptionsKt
import app.address.form.PickupOptionRenderer
import avatar.AvatarCustomizationKt
import app.charity.home.OrderScreensKt
import app.ui.location.LocationUiKt
import app.compose.helpers2.ComposeUiHelpers
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.coroutines.EmptyStateComposable
import app.history.HistoryComposablesKt
import app.location.picker.LocationPickerViewModel
import app.order.ui2.OrderComponents
import app.payment.ui.PaymentComposablesKt
import app.profile.ui.DetailScreen
import app.profile.ui.ReferralPopupAction
import app.referral.ui.ReferralDialogs
import app.ui.sheet.NavigationGraphKt
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.HeroComponentResponse
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal
import com.app.tgtg.model.remote.order.UpdateNotificationType
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import app.experiment.formatPrice
import app.experiment.DateFormatter
import nodes.UiNodeModel
import app.ui.compose6.ReminderUpdater
import tracking.TrackingEvent

/**
 * The receiver's required type depends on callType; a receiver of the wrong type throws
 * ClassCastException at the cast in invoke.
 */
@Suppress("UNCHECKED_CAST")
class ComposableUpdateWrapper(
    val receiver: Any?,
    val changedFlags: Int,
    val callType: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The third parameter is dropped; only receiver, changedFlags and callType are kept.
     */
    constructor(receiver: Any?, changedFlags: Int, unused: Int, callType: Int) :
        this(receiver, changedFlags, callType)

    /**
     * Fixes callType to 12, so invoke renders DeliveryOptionsContent with this delivery option.
     */
    constructor(deliveryOption: DeliveryOption, changedFlags: Int, unused: Int) :
        this(deliveryOption as Any?, changedFlags, 12)

    /**
     * self must be the Composer and compositor an Int. Every branch casts compositor, so a non-Int
     * throws even in branches that never read it. Every branch returns Unit.
     */
    override fun invoke(self: Any?, compositor: Any?): Any? {
        when (this.callType) {
            0 -> {
                val activity = receiver as CharityOrderActivity
                val composer = self as Composer
                compositor as Int
                val x = CharityOrderActivity.RESULT_NONE
                activity.renderCancelSection(ComposeUtils.updateChangedFlags(changedFlags or 1), composer)
                return Unit
            }

            1 -> {
                val updateNodeFunction = receiver as Function1<Any?, Unit>
                val composer = self as Composer
                compositor as Int
                // Here changedFlags is an ordinary argument ahead of the composer. The composer
                // flags are built from 1 alone, not from the captured value. Branches 6, 8 and 12
                // follow the same pattern.
                EmptyStateComposable.SelectorContent(
                    changedFlags,
                    ComposeUtils.updateChangedFlags(1),
                    composer,
                    updateNodeFunction
                )
                return Unit
            }

            2 -> {
                val orderStatus = receiver as UpdateNotificationType
                val composer = self as Composer
                compositor as Int
                OrderScreensKt.UpdateNotificationContent(
                    orderStatus,
                    composer,
                    ComposeUtils.updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }

            3 -> {
                val reminderUpdater = receiver as ReminderUpdater
                val composer = self as Composer
                compositor as Int
                ComposeUiHelpers.ReminderSection(
                    reminderUpdater,
                    composer,
                    ComposeUtils.updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }

            4 -> {
                val detailScreen = receiver as DetailScreen
                val composer = self as Composer
                val intValue = compositor as Int
                // (intValue and 3) != 2 tells the composer whether inputs may have changed: a
                // changed int of 2 passes false, while 0 or 3 passes true. When shouldExecute
                // returns false, the group is skipped to its end.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // The first pass finds Composer.Empty and stores a new state set to true, so
                    // the popup shows on first entry. Later passes get the same MutableState back.
                    var obj = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (obj === empty) {
                        obj = ComposeUtils.mutableStateOf(true)
                        composer.updateRememberedValue(obj)
                    }
                    val popupVisible = obj as MutableState<Boolean>
                    if (popupVisible.value as Boolean) {
                        // The visible and hidden paths open groups with different keys; the single
                        // endReplaceableGroup after the if closes whichever one was opened.
                        composer.startReplaceableGroup(-889291626)
                        val response = detailScreen.getReferralViewModel().getReferralResponse()
                        var price: Price? = null
                        // If the response, its reward details or the expiry date is null,
                        // formatDate receives an empty input rather than the branch being skipped.
                        val lastAchievedRewardExpiresAtUtc =
                            response?.c2cReferralRewardDetails?.lastAchievedRewardExpiresAtUtc
                        val value2 = DateFormatter.formatDate(lastAchievedRewardExpiresAtUtc ?: "")
                        // The response is fetched again to read the reward price. price stays null
                        // when the response or its reward details are null, and formatPrice
                        // receives that null.
                        val response1 = detailScreen.getReferralViewModel().getReferralResponse()
                        if (response1 != null) {
                            val rewardDetails = response1.c2cReferralRewardDetails
                            if (rewardDetails != null) {
                                price = rewardDetails.c2cReferralRewardPrice
                            }
                        }
                        val value4 = formatPrice(price)

                        // The two callbacks sit in consecutive remember slots. Each is rebuilt
                        // only when composer.changed reports a different detailScreen or its slot
                        // is still empty. Both get the same popupVisible state; only the argument
                        // order to ReferralPopupAction tells them apart.
                        val operations = composer.changed(detailScreen)
                        var rememberedValue = composer.rememberedValue()
                        if (operations || rememberedValue === empty) {
                            rememberedValue = ReferralPopupAction(detailScreen, popupVisible)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        val mOnClick = rememberedValue as Function0<Unit>

                        val operations2 = composer.changed(detailScreen)
                        var rememberedValue2 = composer.rememberedValue()
                        if (operations2 || rememberedValue2 === empty) {
                            rememberedValue2 = ReferralPopupAction(popupVisible, detailScreen)
                            composer.updateRememberedValue(rememberedValue2)
                        }
                        val onDismiss = rememberedValue2 as Function0<Unit>

                        // changedFlags is the dialog's second ordinary argument, not its composer
                        // flags; the trailing 0 is the dialog's own changed int.
                        ReferralDialogs.ReferralRewardDialog(
                            value2,
                            changedFlags,
                            value4,
                            mOnClick,
                            onDismiss,
                            composer,
                            0
                        )

                        // This runs on every pass through this body while the popup is visible,
                        // not once per showing.
                        val viewModelComponents = detailScreen.getReferralViewModel()
                        val eventName = TrackingEvent.SCREEN_VOUCHER_EARNED_POPUP
                        viewModelComponents.tracker.track(eventName)
                    } else {
                        composer.startReplaceableGroup(-926394317)
                    }
                    composer.endReplaceableGroup(false)
                } else {
                    // When nothing changed, the previous output is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val heroComponent = receiver as HeroComponentResponse
                val composer = self as Composer
                compositor as Int
                NavigationGraphKt.HeroContent(
                    heroComponent,
                    composer,
                    ComposeUtils.updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }

            6 -> {
                val updateNode = receiver as UiNodeModel
                val composer = self as Composer
                compositor as Int
                ComposeUiHelpers.NodeSection(
                    changedFlags,
                    updateNode,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            7 -> {
                val basicItem = receiver as BasicItem
                val composer = self as Composer
                compositor as Int
                OrderComponents.BasicItemContent(
                    basicItem,
                    composer,
                    ComposeUtils.updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }

            8 -> {
                val list = receiver as List<*>
                val composer = self as Composer
                compositor as Int
                HistoryComposablesKt.HistoryList(
                    changedFlags,
                    list,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            9 -> {
                val content = receiver as Function2<Any?, Any?, Any?>
                val composer = self as Composer
                compositor as Int
                // updateChangedFlags gets the fixed value 49 here, not the captured flags.
                AvatarCustomizationKt.AvatarContent(
                    changedFlags,
                    content,
                    composer,
                    ComposeUtils.updateChangedFlags(49)
                )
                return Unit
            }

            10 -> {
                val paymentMethods = receiver as PaymentMethods
                val composer = self as Composer
                compositor as Int
                PaymentComposablesKt.PaymentMethodsContent(
                    paymentMethods,
                    composer,
                    ComposeUtils.updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }

            11 -> {
                val pickupOption = receiver as PickupOptionLocal
                val composer = self as Composer
                compositor as Int
                PickupOptionRenderer.PickupOptionContent(
                    pickupOption,
                    composer,
                    ComposeUtils.updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }

            12 -> {
                val deliveryOption = receiver as DeliveryOption
                val composer = self as Composer
                compositor as Int
                ParcelDeliveryOptionsKt.DeliveryOptionsContent(
                    deliveryOption,
                    changedFlags,
                    composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            else -> {
                // Any callType outside 0 to 12 lands here and needs a LocationPickerViewModel
                // receiver.
                val registry = receiver as LocationPickerViewModel
                val composer = self as Composer
                compositor as Int
                LocationUiKt.LocationPickerContent(
                    registry,
                    composer,
                    ComposeUtils.updateChangedFlags(changedFlags or 1)
                )
                return Unit
            }
        }
    }
}
