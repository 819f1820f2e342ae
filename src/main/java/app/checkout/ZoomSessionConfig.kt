package app.checkout

import app.charity.lambda.CharityOrderViewModel
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Order
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The charity order's loads, by kind: 16 loads the order given by id from the charity API, with its changes; 15
 * loads the order shown again; 3, for a screen opened without an order id, shows the order handed over as "ORDER",
 * if any. A load that fails leaves the order shown as it was.
 */
class ZoomSessionConfig private constructor(
    private val kind: Int,
    private val viewModel: CharityOrderViewModel,
    private val orderId: String?,
) : suspend (CoroutineScope) -> Unit {

    /** The forms the tree calls it in: the continuation is never used. */
    constructor(viewModel: CharityOrderViewModel, orderId: OrderId, completion: Continuation<*>?, kind: Int) :
        this(kind, viewModel, orderId.value)

    constructor(viewModel: CharityOrderViewModel, order: Order, completion: Continuation<*>?, kind: Int) :
        this(kind, viewModel, order.orderId.value)

    constructor(viewModel: CharityOrderViewModel, completion: Continuation<*>?, kind: Int) : this(kind, viewModel, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> viewModel.savedStateHandle.get<Order>("ORDER")?.let { viewModel.setOrder(it) }
            15, 16 -> {
                viewModel.isLoading.value = true
                viewModel.charityRepository.getOrder(orderId!!).onSuccess {
                    viewModel.setOrder(it.order)
                    viewModel.setChanges(it.changes)
                }
                viewModel.isLoading.value = false
            }
            else -> throw IllegalArgumentException("ZoomSessionConfig has no kind $kind")
        }
    }
}
