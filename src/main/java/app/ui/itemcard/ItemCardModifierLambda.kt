@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.itemcard

import kotlinx.coroutines.launch
import android.content.Context
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.lifecycle.k0_2
import app.charity.schedule.CharityScheduleViewModel
import app.checkout.DeliveryOptionsViewModel
import app.checkout.ParcelOptionJob
import app.checkout.ui.CheckoutBottomSheet
import app.checkout.ui.PaymentMethodsCoroutine
import app.reward.survey.NotRedeemedSurveyViewModel
import app.reward.survey.RedeemedSurveyViewModel
import app.ui.callbacks.MultiCallbackB
import app.ui.callbacks2.MultiCallback
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import survey.viewmodel.SurveyViewModel

/**
 * kind picks the branch, and first and second are cast to types that differ per kind, so a
 * mismatched pair throws ClassCastException only when invoke runs. In kind 13 the three arguments
 * are not a modifier, composer and number but a pickup id, a nullable method and an impression
 * list.
 */
internal class ItemCardModifierLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(modifier: Any?, composer: Any?, n: Any?): Any? {
        var modifier = modifier
        var composer = composer
        when(kind) {
            // Kinds 0 to 6 and 8 to 12 share one shape. Each casts the modifier and composer,
            // calls W(1702118549), wraps the modifier through d_2.a with a callback built from
            // first and second, then calls p(false) before returning. Keep W and p(false) paired
            // on every path when adding a branch.
            0 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                // The interaction source is remembered on first composition
                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    ItemCardClickCallback(
                        first as Function1<*, *>,
                        second as BasicItem,
                        0
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            1 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        2,
                        first as Function0<*>,
                        second as Function0<*>
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            2 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        3,
                        first as String,
                        second as Context
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            3 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        4,
                        first as Function1<*, *>,
                        second as String
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            4 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        5,
                        first as androidx.compose.runtime.MutableIntState,
                        second as androidx.compose.runtime.MutableIntState
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            5 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        8,
                        first as Function1<*, *>,
                        second as CharityItem
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            6 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        9,
                        first as E1.h0_2,
                        second as String
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            7 -> {
                composer = composer as androidx.compose.runtime.Composer
                // n arrives boxed, so any Number is accepted and truncated to Int.
                val n3 = (n as Number).toInt()

                // The second argument is false only when bit 4 is set and bit 0 is clear. For
                // example, n3 = 16 or 18 gives false, while 17 or 0 gives true. The first argument
                // is just bit 0.
                if (composer.shouldExecute((n3 and 17) != 16, n3 and 1)) {
                    var remembered = composer.rememberedValue()
                    // A k0.d_2 is created and passed to h0 only when K() returns the sentinel.
                    // Otherwise the earlier builder comes back, which is why it is cleared below.
                    if (remembered == androidx.compose.runtime.Composer.Empty) {
                        remembered = k0.d_2()
                        composer.updateRememberedValue(remembered)
                    }
                    val builder = remembered as k0.d_2
                    val block = first as Function1<k0.d_2, Unit>
                    val content = second as k0.c_2

                    // Rebuild the entries on every recomposition
                    builder.a.clear()
                    // block must run after the clear; reversing the two would drop whatever block
                    // adds.
                    block.invoke(builder)
                    builder.a(content, composer, 0)
                } else {
                    // On this path block is not run and the builder keeps its previous contents.
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            8 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        11,
                        first as SurveyViewModel,
                        second as Function0<*>
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            9 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        13,
                        first as Function0<*>,
                        second as CharityScheduleViewModel
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            10 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        14,
                        first as NotRedeemedSurveyViewModel,
                        second as Function0<*>
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            11 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        15,
                        first as RedeemedSurveyViewModel,
                        second as Function0<*>
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            12 -> {
                modifier = modifier as d1.t_2
                composer = composer as androidx.compose.runtime.Composer

                composer.startReplaceGroup(1702118549)

                val remembered = composer.rememberedValue()

                val clickable = androidx.compose.foundation.d_2.a(
                    modifier,
                    (if (remembered == androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2,
                    null,
                    false,
                    null,
                    null,
                    MultiCallbackB(
                        17,
                        first as Function1<*, *>,
                        second as LoyaltyCardDetails
                    ),
                    28
                )

                composer.endReplaceGroup()

                return clickable
            }
            13 -> {
                // Order: hand ParcelOptionJob to CoroutineLauncher.launch, update selectedMethod, record
                // impressions, select the option, then hand PaymentMethodsCoroutine to CoroutineLauncher.launch on
                // the scope in second.
                val pickupId = modifier as ParcelDeliveryOptionId
                val method = composer as DeliveryOptionMethod?
                val pickupImpressionList = n as List<*>
                val bottomSheet = first as CheckoutBottomSheet
                val checkoutViewModal: DeliveryOptionsViewModel = bottomSheet.deliveryOptionsViewModel
                coroutines.CoroutineLauncher.launch(k0_2.f(checkoutViewModal), null, null, ParcelOptionJob(checkoutViewModal, pickupId, null, 0), 3)
                // A null method leaves the previous selectedMethod in place, while
                // selectDeliveryOption still receives the null.
                if (method != null) {
                    bottomSheet.deliveryOptionsViewModel.selectedMethod = method
                }
                bottomSheet.deliveryOptionsViewModel.trackVerticalPositionImpressions(pickupImpressionList)
                bottomSheet.deliveryOptionsViewModel.selectDeliveryOption(pickupId, method)
                coroutines.CoroutineLauncher.launch(second as kotlinx.coroutines.CoroutineScope, null, null, PaymentMethodsCoroutine(bottomSheet, null, 5), 3)
                return Unit
            }
            else -> {
                // Reached for kind 14 and above and for negative kinds. Each remembered value here
                // is built only when K() returns the sentinel or when its inputs changed.
                composer = composer as androidx.compose.runtime.Composer

                val interactionSource = second as n0.l_2

                composer.startReplaceGroup(-102778667)

                val empty = androidx.compose.runtime.Composer.Empty

                var rememberedScope = composer.rememberedValue()
                if (rememberedScope == empty) {
                    rememberedScope = app.compose.snapshot.ComposeUtils.createCompositionCoroutineScope(kotlin.coroutines.EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as kotlinx.coroutines.CoroutineScope

                var rememberedState = composer.rememberedValue()
                if (rememberedState == empty) {
                    // The interaction state starts as null.
                    rememberedState = app.compose.snapshot.ComposeUtils.mutableStateOf(null)
                    composer.updateRememberedValue(rememberedState)
                }
                val interactionState = rememberedState as androidx.compose.runtime.MutableState<Any?>

                val currentCallback = app.compose.snapshot.ComposeUtils.rememberUpdatedState(first as Function1<*, *>, composer)

                val sourceChanged = composer.changedInstance(interactionSource)
                var disposeCallback = composer.rememberedValue()
                // disposeCallback is rebuilt whenever interactionSource changes, so it captures
                // the current source.
                if (sourceChanged || disposeCallback == empty) {
                    disposeCallback = MultiCallback(11, interactionState, interactionSource)
                    composer.updateRememberedValue(disposeCallback)
                }

                app.compose.snapshot.ComposeUtils.disposableEffect(interactionSource, disposeCallback as Function1<*, *>, composer)

                // or, unlike ||, evaluates every operand, so all three change checks run each
                // time. Rewriting with || would skip the later calls once one returns true.
                val inputsChanged = composer.changed(coroutineScope) or composer.changedInstance(interactionSource) or composer.changedInstance(currentCallback)
                var handler = composer.rememberedValue()
                if (inputsChanged || handler == empty) {
                    // The handler captures the current scope, state, source and callback, so any
                    // change among them needs a new handler.
                    handler = y0.h0_2(coroutineScope, interactionState, interactionSource, currentCallback)
                    composer.updateRememberedValue(handler)
                }

                val element = SuspendPointerInputElement(interactionSource, null, handler as PointerInputEventHandler, 6)
                composer.endReplaceGroup()

                return element
            }
        }
    }
}
