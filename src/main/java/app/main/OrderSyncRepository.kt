package app.main

import androidx.lifecycle.ViewModel
import app.database.orders.BriefOrderDao
import app.discover.UserRepository
import app.tasks.OrderRepository

/**
 * The main screen's view model (MainActivity's, made through MainViewModelProvider). At the screen's start it syncs
 * the user's active orders (DataLoadCoroutine kind 1, [syncService]); [preCaptureController] keeps each of them as a
 * brief order, one at a time (OrderIterationCoroutine), and holds the list.
 */
class OrderSyncRepository(
    orderRepository: OrderRepository,
    userRepository: UserRepository,
    briefOrderDao: BriefOrderDao,
) : ViewModel() {
    val preCaptureController = PreCaptureController(briefOrderDao)
    val syncService = SyncService(this, orderRepository, userRepository)
}

/** The main view model under the name that its data load and order coroutines read. */
typealias BucketListRouter = OrderSyncRepository
