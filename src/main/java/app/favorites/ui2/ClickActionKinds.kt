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
import feedback.RatingReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import survey.UspSurveyViewModel

/**
 * ClickAction's kinds that nothing creates, over classes that no file declares (the parcel basket's listener and
 * coroutine, the survey's view model and rating reasons, a completion callback, obfuscated material3 members).
 * Left out of the build (build/excluded.txt): ClickAction holds the kinds that compile.
 */
@Suppress("UNCHECKED_CAST")
internal fun ClickAction.clickActionKind() {
        when (kindId) {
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
