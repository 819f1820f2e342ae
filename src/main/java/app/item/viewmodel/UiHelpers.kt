package app.item.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.item.model.RatingReason
import com.app.tgtg.model.remote.order.request.OrderRatingRequest
import com.app.tgtg.model.remote.order.request.RatingCategory
import kotlinx.coroutines.launch

/** The rating screen's helpers. */
object UiHelpers {
    /**
     * Sends the rating that [viewModel] holds for its order (a rating of 0 is an unanswered question and goes as
     * none; an "other" reason goes as its comment alone) in the application's scope, so that closing the screen
     * doesn't stop it, and gives [activity] the result that its caller reads (ORDER_RATING, ORDER_ID).
     */
    @JvmStatic
    fun submitRating(viewModel: RatingViewModel, activity: Activity?) {
        val order = viewModel.getOrder()
        if (order != null) {
            fun category(rating: Int, reasons: List<RatingReason>, other: RatingReason, comment: String?) =
                RatingCategory(rating.takeIf { it > 0 }, reasons.filter { it != other }.map { it.name }, comment)
            val request = OrderRatingRequest(
                overall = RatingCategory(viewModel.overallRating.value, comment = viewModel.overallComment?.ifEmpty { null }),
                service = category(viewModel.collectionRating.value, viewModel.collectionReasons,
                    RatingReason.COLLECTION_OTHER, viewModel.collectionComment),
                quality = category(viewModel.qualityRating.value, viewModel.qualityReasons,
                    RatingReason.QUALITY_OTHER, viewModel.qualityComment),
                variety = category(viewModel.varietyRating.value, viewModel.varietyReasons,
                    RatingReason.VARIETY_OTHER, viewModel.varietyComment),
                quantity = category(viewModel.quantityRating.value, viewModel.quantityReasons,
                    RatingReason.QUANTITY_OTHER, viewModel.quantityComment),
                usp = category(0, viewModel.overallReasons, RatingReason.USP_QUESTION_OTHER, null),
                amountSpent = viewModel.expenseNote?.replace(",", ".")?.ifEmpty { null },
            )
            ProcessLifecycleOwner.get().lifecycleScope.launch { viewModel.orderRepository.rateOrder(order.orderId, request) }
        }
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("ORDER_RATING", viewModel.overallRating.value)
            .putExtra("ORDER_ID", order?.orderId))
    }
}
