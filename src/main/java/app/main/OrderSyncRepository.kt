package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.orders.BriefOrderDao
import app.discover.UserRepository
import app.tasks.OrderRepository
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import util.once.OneShotValue

/**
 * The main screen's view model (MainActivity's, made through MainViewModelProvider). At the screen's start it syncs
 * the user's active orders (DataLoadCoroutine kind 1, [syncService]); [preCaptureController] keeps each of them as a
 * brief order, one at a time (OrderIterationCoroutine), and holds the list. Its events (the popup that the start's
 * user settings name, once) go to the screen's observer (MainLaunchCoroutine kind 1).
 */
class OrderSyncRepository(
    orderRepository: OrderRepository,
    private val userRepository: UserRepository,
    briefOrderDao: BriefOrderDao,
) : ViewModel() {
    val preCaptureController = PreCaptureController(briefOrderDao)
    val syncService = SyncService(this, orderRepository, userRepository)
    @JvmField val eventsLiveData: LiveData<OneShotValue> =
        userRepository.currentSettings().popup?.let { userRepository.profile().clearPopup(); MutableLiveData(OneShotValue(it)) }
            ?: MutableLiveData()

    fun trackEvent(event: TrackingEvent, properties: Map<TrackingKey, *>?) = userRepository.eventTrackingManager.track(event, properties)
}

/** The main view model under the name that its data load and order coroutines read. */
typealias BucketListRouter = OrderSyncRepository
