package app.ui.itemcard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.coroutine4.NotificationSettingsRepository
import app.database.orders.BriefOrderConverters
import app.di.Navigator
import app.discover.UserRepository
import app.tasks.OrderRepository
import com.app.tgtg.feature.rating.RatingActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Changes
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tracking.EventTrackingManager
import tracking.TrackingEvent

/**
 * The order screens' view model: the order shown ("ORDER_ID" names it), its changes, the link of its document,
 * cancelling, collecting (the counter of the time since the order was collected), rating, the collection reminder,
 * and what the screen opens. What needs the activity (a link, the store on the map, support, the rating screen) goes
 * to [uiChannel] as a function of the activity, which the screen runs (StateCollector kind 6).
 */
open class OrderViewModel(
    savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val notificationRepository: NotificationSettingsRepository,
    val eventTrackingManager: EventTrackingManager,
    val briefOrderConverters: BriefOrderConverters,
) : ViewModel() {
    private val handle = savedStateHandle

    class OrderHolder(val order: MutableStateFlow<Order?>)

    val orderState = OrderHolder(MutableStateFlow(null))
    val order: StateFlow<Order?> get() = orderState.order

    val uiChannel = Channel<(Activity) -> Unit>(Channel.BUFFERED)
    val isLoading = MutableStateFlow(false)
    val isSaving = MutableStateFlow(false)
    /** The link of the order's document (its manifest), null when it has none. */
    val linkUrl = MutableStateFlow<String?>(null)
    val changes = MutableStateFlow<List<Changes>?>(null)
    val updateNotifications = MutableStateFlow<List<Changes>?>(null)
    val updateAvailable = MutableStateFlow(false)
    val collectionCounter = CollectionCounter(viewModelScope)

    fun loadOrderId(): OrderId? = handle.get<OrderId>("ORDER_ID")

    fun orderId(): OrderId? = order.value?.orderId ?: loadOrderId()

    open fun loadOrder(orderId: OrderId) {
        viewModelScope.launch {
            isLoading.value = true
            orderRepository.fetchOrder(orderId.value).onSuccess { setOrder(it) }
            isLoading.value = false
        }
    }

    fun setOrder(order: Order) {
        orderState.order.value = order
    }

    /** The order's changes as the backend lists them; each shows as a notification. */
    fun setChanges(list: List<Changes>) {
        changes.value = list
        updateNotifications.value = list
    }

    /** Keeps the document link in step with the order shown, for as long as the caller's scope lives. */
    suspend fun observeOrderUpdates() {
        order.collect { linkUrl.value = it?.additionalOrderInformation?.manifestUrl }
    }

    fun trackEvent(event: TrackingEvent, params: Map<TrackingKey, *>?) = eventTrackingManager.trackEvent(event, params)

    fun onCancelClicked() = eventTrackingManager.track(TrackingEvent.ACTION_INITIATE_CANCELLATION)

    /** Cancels the order shown and loads it again; a refused cancel leaves it as it is. */
    open fun cancelOrder() {
        val orderId = orderId() ?: return
        viewModelScope.launch {
            isLoading.value = true
            if (orderRepository.cancelOrder(orderId) != null) loadOrder(orderId)
            isLoading.value = false
        }
    }

    /** Marks the order collected with the backend and starts the counter of the time since. */
    fun onCollectClicked(order: Order) {
        viewModelScope.launch {
            isLoading.value = true
            orderRepository.redeemOrder(order.orderId.value, RedeemOrderRequest()).onSuccess {
                setOrder(order.copy(state = OrderState.REDEEMED))
                collectionCounter.start()
                eventTrackingManager.track(TrackingEvent.OTHER_PURCHASE_COLLECTED, TrackingKey.ORDER_ID, order.orderId.value)
            }
            isLoading.value = false
        }
    }

    fun resumeCollectionCounter() = collectionCounter.resume()

    fun onReminderToggled(enabled: Boolean) =
        eventTrackingManager.track(TrackingEvent.ACTION_CLICK_REMINDER, TrackingKey.NOTIFICATION_ENABLED, enabled)

    /** Saves whether the user gets reminders, with the user's other notification settings. */
    fun saveReminder(enabled: Boolean) {
        viewModelScope.launch {
            isSaving.value = true
            notificationRepository.updateSettings(notificationRepository.currentSettings().copy(reminders = enabled))
                .catch { }
                .collect { }
            isSaving.value = false
        }
    }

    fun onAppUpdateInfo(info: AppUpdateInfo) {
        updateAvailable.value = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
    }

    fun openLink(url: String) {
        uiChannel.trySend { it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    fun onNotificationLinkClicked(url: String) = openLink(url)

    /** Shows the store's pickup location on the map. */
    fun openStore(order: Order) {
        val location = order.pickupLocation?.latLngInfo
        uiChannel.trySend { Navigator.openMap(it, location?.latitude ?: 0.0, location?.longitude ?: 0.0) }
        trackEvent(TrackingEvent.ACTION_FIND_STORE, mapOf(TrackingKey.METHOD to AnalyticsValue("Find_Store_Button")))
    }

    open fun openSupport() {
        uiChannel.trySend { Navigator.openHelpCenter(it, goToOrderHelp = true) }
    }

    /** Opens the rating screen with the stars given (request 128, as the order list reads the result). */
    fun rateOrder(rating: Int) {
        val order = order.value ?: return
        uiChannel.trySend {
            it.startActivityForResult(Intent(it, RatingActivity::class.java).putExtra("ORDER", order).putExtra("RATING", rating), 128)
        }
    }

    /** Counts the seconds since the order was collected, while the view model lives. */
    class CollectionCounter(private val scope: CoroutineScope) {
        private var startedAt = 0L
        private var job: Job? = null
        val isRunning = MutableStateFlow(false)
        val counter = MutableStateFlow(0L)

        fun start() {
            startedAt = System.currentTimeMillis()
            isRunning.value = true
            resume()
        }

        /** Takes the count up again from the start time; nothing while the counter has not started. */
        fun resume() {
            if (!isRunning.value || job?.isActive == true) return
            job = scope.launch {
                while (isActive) {
                    counter.value = (System.currentTimeMillis() - startedAt) / 1000
                    delay(1000)
                }
            }
        }
    }
}
