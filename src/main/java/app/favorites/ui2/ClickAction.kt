package app.favorites.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import basket.ParcelBasketCoroutine
import basket.ParcelBasketListener
import callbacks.CompletionCallback
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem
import feedback.RatingReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import survey.UspSurveyViewModel

/**
 * Generic click action with three captured values, routed via [kindId].
 */
class ClickAction : Function0<Unit> {
    @JvmField val kindId: Int
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?

    constructor(arg1: Any?, arg2: MutableState<*>, arg3: MutableState<*>, kindId: Int) {
        this.kindId = kindId
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Parameter order differs from the first constructor: the second positional argument is stored
     * in arg3 and the third in arg2.
     */
    constructor(arg1: Any?, arg3: Any?, arg2: Any?, kindId: Int) {
        this.kindId = kindId
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg2 = arg2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kindId) {
            0 -> {
                val showDisableAccounts = arg2 as MutableState<Boolean>
                // The state is flipped before the callback runs; the callback and the item in arg3
                // may both be null.
                showDisableAccounts.value = !showDisableAccounts.value
                val callback = arg1 as ((BasicItem?) -> Unit)?
                callback?.invoke(arg3 as BasicItem?)
            }
            1 -> {
                val viewModel = arg1 as UspSurveyViewModel
                val reasonsState = arg2 as MutableState<List<RatingReason>>
                val reasons = reasonsState.value
                val otherText = (arg3 as MutableState<String?>).value
                // The free text is only kept when the "other" reason is selected.
                val note = if (!reasonsState.value.contains(RatingReason.USP_QUESTION_OTHER)) null else otherText
                // Both fields are set before updateReasons() so it runs with the new selection and
                // note.
                viewModel.quantityReasons = reasons
                viewModel.fundsNote = note
                viewModel.updateReasons()
            }
            2 -> {
                val basketManager = arg1 as BasketManager
                val item = arg3 as BaseItemMnuV2
                basketManager.setQuantity(item.itemId, 1, LatestBasketInteraction.ADD, LatestInteractionOrigin.SCREEN_BASKET)
                val listener = arg2 as ParcelBasketListener
                // arg2 must be a ParcelBasketActivity, not just any ParcelBasketListener, or the
                // cast fails.
                val activity = listener as ParcelBasketActivity
                val viewModel = activity.basketViewModel()
                viewModel.viewModelScope.launch(block = ParcelBasketCoroutine(viewModel, null, 0))
                // launch returns without waiting, so refreshBasket() may run before the launched
                // coroutine finishes.
                viewModel.refreshBasket()
            }
            3 -> {
                (arg1 as Function0<*>).invoke()
                val showGone = arg3 as MutableState<Boolean>
                val actionState = arg2 as MutableState<Boolean>
                // showGone takes the negation of the old value, so afterwards both states are
                // equal: if actionState was false, both end up true.
                showGone.value = !actionState.value
                actionState.value = !actionState.value
            }
            4 -> {
                val scope = arg1 as CoroutineScope
                val state = arg3 as M0.V2_2?
                scope.launch(block = M0.w1_2(state, null, 9))
                    .invokeOnCompletion(CompletionCallback(11, state, arg2 as Function0<*>?))
            }
            else -> {
                (arg3 as androidx.compose.runtime.MutableIntState).i(1)
                (arg2 as MutableState<Boolean>).value = true
                (arg1 as Function0<*>).invoke()
            }
        }
    }
}
