/*
 * Composable content for BucketListRouter, picked by kind. Kind 0 shows the item info sheet with
 * two launched effects, and kind 1 shows a dialog, hiding the checkout sheet while it is visible.
 * Kind 2 lists delivery options, and any other kind shows a section title for the current order
 * state. Each branch uses the remember pattern: a callback is built again only when one of its
 * keys changed or its slot still holds Composer.Empty, so otherwise the same instance is reused
 * across recompositions. Remembered slots are matched by call order, so the sequence of
 * rememberedValue and changed calls in a branch must stay fixed.
 */
package app.checkout.ui

import kotlinx.coroutines.launch
import addressform.showDeliveryOptionList
import androidx.lifecycle.viewModelScope
import app.ui.callbacks2.MultiCallback
import checkoutsheets.ItemInfoSheet
import checkoutsheets.SectionTitle
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import deliveryoptions.DeliveryOptionAction
import dialogactions.DialogAction
import orderstate.OrderStateAction
import references.ScreenFunctionReference
import viewcallbacks.CallbacksDialog
import viewmodels.LaunchFlowCoroutine
import kotlin.coroutines.EmptyCoroutineContext

class CheckoutComposableScreen(
    val screen: BucketListRouter, val kind: Int
) : kotlin.Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // The composer always comes as the third argument; p1, p2 and p4 are not read by any
        // branch.
        val composer = p3 as androidx.compose.runtime.Composer

        when (kind) {
            0 -> {
                val b = screen

                // The item ViewModel's order state is passed to launchedEffect as its key value,
                // tying the first effect to that state.
                val x = b.itemViewModel().createOrderState

                // Remembered callbacks are rebuilt when the screen instance changes
                val effectChanged = composer.changed(b)
                var orderEffect = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (effectChanged || orderEffect === empty) {
                    orderEffect = SuspendLambda2(b, null, 0)
                    composer.updateRememberedValue(orderEffect)
                }
                app.compose.snapshot.ComposeUtils.launchedEffect(composer, x, orderEffect as Function2<Any?, Any?, Any?>)

                val checkoutChanged = composer.changed(b)
                var onCheckout = composer.rememberedValue()
                if (checkoutChanged || onCheckout === empty) {
                    onCheckout = CheckoutClickAction(b, 2)
                    composer.updateRememberedValue(onCheckout)
                }
                val closeChanged = composer.changed(b)
                var onClose = composer.rememberedValue()
                if (closeChanged || onClose === empty) {
                    onClose = CheckoutClickAction(b, 3)
                    composer.updateRememberedValue(onClose)
                }

                // allergensInfo is null when there is no current item, no information or no
                // allergensInfo.
                val item = b.itemViewModel().currentItem()
                val allergensInfo = b.itemViewModel().currentItem()?.information?.allergensInfo

                val callbackChanged = composer.changed(b)
                var itemCallback = composer.rememberedValue()
                if (callbackChanged || itemCallback === empty) {
                    itemCallback = ScreenFunctionReference(b, 13)
                    composer.updateRememberedValue(itemCallback)
                }

                // The remembered values are stored as Any?, so each is cast back to its function
                // type before ItemInfoSheet receives it.
                ItemInfoSheet(
                    onCheckout as Function0<Unit>,
                    onClose as Function0<Unit>,
                    item,
                    allergensInfo,
                    itemCallback as Function1<Any?, Unit>,
                    composer,
                    0
                )

                val sheetChanged = composer.changed(b)
                var sheetEffect = composer.rememberedValue()
                if (sheetChanged || sheetEffect === empty) {
                    sheetEffect = SuspendLambda2(b, null, 1)
                    composer.updateRememberedValue(sheetEffect)
                }
                // This effect gets a constant null key instead of state, unlike the order effect
                // above.
                app.compose.snapshot.ComposeUtils.launchedEffect(composer, null, sheetEffect as Function2<Any?, Any?, Any?>)
            }

            1 -> {
                val b = screen

                // When the collected checkoutSheetVisible value is true, a LaunchFlowCoroutine
                // runs in the checkout ViewModel's scope and then hideSheetOnBack is called.
                if (app.compose.snapshot.ComposeUtils.collectAsState(b.checkoutViewModel().checkoutSheetVisible, composer, 0).value as Boolean) {
                    val viewModel = b.checkoutViewModel()

                    coroutines.CoroutineLauncher.launch(viewModel.viewModelScope, null, null, LaunchFlowCoroutine(viewModel, null, 3), 3)

                    b.hideSheetOnBack()
                }

                b.bottomSheet?.J(3)

                // These two slots have no keys, so DialogContentReference.INSTANCE and
                // DialogAction(28) are stored on the first composition and reused afterwards.
                var dialogContent = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (dialogContent === empty) {
                    dialogContent = DialogContentReference.INSTANCE
                    composer.updateRememberedValue(dialogContent)
                }
                var dialogAction = composer.rememberedValue()
                if (dialogAction === empty) {
                    dialogAction = DialogAction(28)
                    composer.updateRememberedValue(dialogAction)
                }

                CallbacksDialog(
                    dialogContent as kotlin.Function3<Any?, Any?, Any?, Unit>,
                    null,
                    dialogAction as Function1<Any?, Unit>,
                    composer,
                    390,
                    2
                )

            }

            2 -> {
                // A coroutine scope tied to this composition is remembered once; both callbacks
                // below capture it and are rebuilt if it changes.
                var scopeValue = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (scopeValue === empty) {
                    scopeValue = app.compose.snapshot.ComposeUtils.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as kotlinx.coroutines.CoroutineScope

                val b = screen

                // Both flows are collected as state and cast to nullable types, so the list can
                // receive a missing options set or no selection.
                val deliveryOptionsState = app.compose.snapshot.ComposeUtils.collectAsState(b.checkoutViewModel().deliveryOptions, composer, 0)

                val selectedOptionState = app.compose.snapshot.ComposeUtils.collectAsState(b.checkoutViewModel().selectedDeliveryOptionId, composer, 0)

                val value = deliveryOptionsState.value as DeliveryOptionsLocal?

                val value1 = selectedOptionState.value as ParcelDeliveryOptionId?

                val homeDeliveryAvailable = b.checkoutViewModel().isHomeDeliveryAvailable()

                val pickupPointAvailable = b.checkoutViewModel().isPickupPointAvailable()

                // Boolean or does not short-circuit, so both changed calls run every time and each
                // keeps its own slot up to date; with || a true first result would skip the second
                // call and shift the slots.
                val optionChanged = composer.changed(b) or composer.changed(scope)
                var onOptionSelected = composer.rememberedValue()
                if (optionChanged || onOptionSelected === empty) {
                    onOptionSelected = DeliveryOptionAction(13, b, scope)
                    composer.updateRememberedValue(onOptionSelected)
                }
                val callbackChanged = composer.changed(scope) or composer.changed(b)
                var callback = composer.rememberedValue()
                if (callbackChanged || callback === empty) {
                    callback = MultiCallback(6, scope, b)
                    composer.updateRememberedValue(callback)
                }

                // The two availability flags are computed by direct calls during this composition
                // rather than collected from a flow.
                showDeliveryOptionList(
                    value,
                    value1,
                    homeDeliveryAvailable,
                    pickupPointAvailable,
                    onOptionSelected as kotlin.Function3<Any?, Any?, Any?, Unit>,
                    callback as Function1<Any?, Unit>,
                    composer,
                    0
                )
            }

            else -> {
                val b = screen

                val itemOrderState = app.compose.snapshot.ComposeUtils.collectAsState(b.itemViewModel().createOrderState, composer, 0)

                val checkoutOrderState = app.compose.snapshot.ComposeUtils.collectAsState(b.checkoutViewModel().orderState, composer, 0)

                b.bottomSheet?.J(3)

                // The checkout ViewModel's order state takes priority; the item ViewModel's state
                // is used only when the former is null.
                var currentState = checkoutOrderState.value as CreateOrderResponse.CreateOrderState?
                if (currentState == null) {
                    currentState = itemOrderState.value as CreateOrderResponse.CreateOrderState?
                }

                // changedInstance compares the State holder by identity, not its value, so
                // onAction is rebuilt when a new holder is returned or the screen changes.
                val actionChanged = composer.changedInstance(itemOrderState) or composer.changed(b)
                var onAction = composer.rememberedValue()
                if (actionChanged || onAction === androidx.compose.runtime.Composer.Empty) {
                    onAction = OrderStateAction(28, b, itemOrderState)
                    composer.updateRememberedValue(onAction)
                }

                SectionTitle(
                    currentState, onAction as Function0<Unit>, composer, 0
                )

            }
        }
        return Unit
    }
}
