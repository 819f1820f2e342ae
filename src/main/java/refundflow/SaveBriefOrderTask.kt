package refundflow

import app.coroutine.AutoRefundViewModel
import com.app.tgtg.model.remote.brief.BriefOrder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Keeps a refunded order's brief form in the local orders (kind 0), so the order lists show its refund. */
class SaveBriefOrderTask(
    private val viewModel: AutoRefundViewModel,
    private val briefOrder: BriefOrder,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.orderRepository.briefOrderDao.saveAll(listOf(briefOrder))
    }
}
