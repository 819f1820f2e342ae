package app.orderview.surprisebag

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.database.orders.BriefOrderDao
import app.discover.InvitationRepository
import app.tasks.OrderRepository
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import dao.OrderDao
import tracking.EventTrackingManager
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.tasks.RedeemWorker
import events.CancelFailureEvent
import java.io.IOException
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import specialrewards.SpecialRewardRepository
import java.time.Instant
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The Surprise Bag order's screen: the order as the backend last gave it ([orderState]), whether it is loading,
 * and the screen's one-off events ([uiEvents]: a call that failed, as its Throwable; a collection that the backend
 * refused, as its RedeemState; a refused cancellation, as a CancelFailureEvent). It also holds the order's
 * invitation to a friend: the buyer shares the order ([shareOrder]) and may withdraw the invitation; a friend who
 * opened a shared link sees the invitation ([invitationResponse]) and accepts it, and may give the order back.
 */
class SurpriseBagOrderViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val invitationRepository: InvitationRepository,
    /** The orders kept on the device, under the name that the invitation's jobs use. */
    val briefOrderConverters: OrderDao,
    val briefOrderDao: BriefOrderDao,
    private val eventTrackingManager: EventTrackingManager,
    val specialRewardRepository: SpecialRewardRepository,
) : ViewModel() {

    /** The order shown; [flow] holds null until it has loaded ([order] and [state] are its other names). */
    class OrderHolder(val flow: MutableStateFlow<Order?>) {
        val order: MutableStateFlow<Order?> get() = flow
        val state: MutableStateFlow<Order?> get() = flow
    }

    val orderState = OrderHolder(MutableStateFlow(savedStateHandle.get<Order>("ORDER")))
    val orderStateFlow: OrderHolder get() = orderState

    /** The order's invitation: the buyer's, or the one the friend opened; null while there is none. */
    val invitationStateFlow = MutableStateFlow<Invitation?>(null)
    /** A shared link's invitation and its order's outline, as the friend who opened it sees them. */
    val invitationResponse = MutableStateFlow<InvitationFromDeeplinkResponse?>(null)
    /** The link that the buyer shares with a friend, each time the order is shared. */
    val shareLink = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** True once the friend gave the order back: the order is no longer theirs to show. */
    val regionFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /** The order shown, as the screen's lambdas read it. */
    val order: MutableStateFlow<Order?> get() = orderState.flow
    val loading = MutableStateFlow(false)
    /** The last event is kept for the screen that starts collecting after it (a link's invitation fails early). */
    val uiEvents = MutableSharedFlow<Any>(replay = 1, extraBufferCapacity = 1)

    /** The item that the user opened from this order, and whether a sheet is open over the order. */
    var selectedItemId: ItemId? = null
    val sheetOpen = MutableStateFlow(false)

    /** Whether the order's info dialog, its bottom sheet (with [bottomSheetContent]) and its banner show. */
    val showInfoDialog = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val showBottomSheet = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    var bottomSheetContent: Any? = null
    val showBanner = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The shared link's invitation that the friend opened and has not taken yet, which the poll loads again. */
    var pendingInvitationId: String? = null
    val pendingInvitationSource = Channel<String>(Channel.CONFLATED)
    /** The invitation shown, which the poll follows on the buyer's screen. */
    val currentInvitationId: String? get() = invitationStateFlow.value?.id
    /** True when the invitation followed is not found in the user's region. */
    val regionInvalidFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The invitation shown, under the name that the reward lambdas read; the one fetched again, and refused. */
    val invitation: MutableStateFlow<Invitation?> get() = invitationStateFlow
    val receivedInvitation = MutableStateFlow<Invitation?>(null)
    val invitationUnauthorized = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The special reward that the store gave with the order, and the one reserved for the user. */
    val specialReward = MutableStateFlow<SpecialReward?>(null)
    val alternateSpecialReward = MutableStateFlow<SpecialReward?>(null)

    /** The key of the order's special reward: the order's id, once the order has loaded. */
    fun getSpecialRewardKey(): String? = order.value?.orderId?.value

    init {
        viewModelScope.launch { for (externalId in pendingInvitationSource) loadInvitation(externalId) }
    }

    /** Loads the order [orderId] and its invitation; the order shown stays as it was when the load fails. */
    fun loadOrder(orderId: String) {
        viewModelScope.launch {
            loading.value = true
            orderRepository.fetchOrder(orderId)
                .onSuccess { orderState.flow.value = it }
                .onFailure { uiEvents.emit(it) }
            // Only the buyer's order has an invitation to show; a friend's keeps the one accepted.
            if (invitationResponse.value == null) invitationRepository.getOrderInvitation(orderId)
                .onSuccess { invitationStateFlow.value = it }
            loading.value = false
        }
    }

    /** Loads the invitation of a shared link ([externalId]) that a friend opened. */
    fun loadInvitation(externalId: String) {
        viewModelScope.launch {
            setLoading(true)
            invitationRepository.getInvitationFromLink(externalId)
                .onSuccess {
                    invitationResponse.value = it
                    invitationStateFlow.value = it.invitation
                    pendingInvitationId = if (it.invitation?.state == com.app.tgtg.model.remote.invitation.InvitationState.PENDING) externalId else null
                }
                .onFailure { handleError(it) }
            setLoading(false)
        }
    }

    /** The friend accepts the invitation opened: the order becomes theirs to collect, and shows. */
    fun acceptOpenedInvitation() {
        val response = invitationResponse.value ?: return
        val invitation = response.invitation ?: return
        viewModelScope.launch {
            acceptInvitation(invitation.externalId)
            if (invitationStateFlow.value?.state == com.app.tgtg.model.remote.invitation.InvitationState.ACCEPTED) {
                trackEvent(TrackingEvent.ACTION_INVITATION_ACCEPTED, mapOf(TrackingKey.ORDER_ID to invitation.orderId))
                response.orderDataForInvitation?.orderId?.let(::loadOrder)
            }
        }
    }

    /** The buyer shares the order shown: its invitation is made (or made pending again), and its link handed on. */
    fun shareOrder() {
        val order = order.value ?: return
        viewModelScope.launch {
            invitationRepository.createOrEnableInvitation(order.orderId.value)
                .onSuccess {
                    invitationStateFlow.value = it
                    trackEvent(TrackingEvent.TEMP_ACTION_SHARE_ORDER, mapOf(TrackingKey.ORDER_ID to order.orderId.value))
                    shareLink.emit(INVITATION_LINK + it.externalId)
                }
                .onFailure { handleError(it) }
        }
    }

    /** The buyer withdraws the invitation, while no friend has accepted it. */
    fun disableInvitation() {
        val invitation = invitationStateFlow.value ?: return
        viewModelScope.launch {
            invitationRepository.disableInvitation(invitation.id)
                .onSuccess {
                    invitationStateFlow.value = it
                    trackEvent(TrackingEvent.ACTION_DEACTIVATE_INVITATION, mapOf(TrackingKey.ORDER_ID to invitation.orderId))
                }
                .onFailure { handleError(it) }
        }
    }

    /** The friend gives the order back: it leaves the friend's device, and [regionFlow] tells the screen. */
    fun regretInvitation() {
        val order = order.value ?: return
        val invitationId = order.invitationId ?: return
        viewModelScope.launch { acceptInvitationWithOrder(invitationId, order) }
    }

    fun updateOrder(order: Order?) = setOrder(order)

    fun reportError(error: Throwable) = handleError(error)

    fun trackEvent(event: TrackingEvent, properties: Map<TrackingKey, *>?) = eventTrackingManager.trackEvent(event, properties)

    fun setOrder(order: Order?) {
        orderState.flow.value = order
    }

    /** The state of the order shown, as the last cancellation or reload left it. */
    val orderStatus = MutableStateFlow(orderState.flow.value?.state)

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun updateOrderState(state: OrderState) {
        orderStatus.value = state
    }

    fun handleError(error: Throwable) {
        uiEvents.tryEmit(error)
    }

    /** The backend's answer to a cancellation: a cancelled order loads again; a refusal shows, and the order reloads. */
    suspend fun handleCancelOrderState(state: CancelOrderState, order: Order) {
        if (state == CancelOrderState.SUCCESS) {
            updateOrderState(OrderState.CANCELLED)
        } else {
            uiEvents.emit(CancelFailureEvent("CANCEL_FAILED_$state"))
        }
        CancelOrderLambda(this, order, 1).invoke()
    }

    /**
     * Collects the order shown (the swipe's end): the backend marks it redeemed and it loads again; a refusal
     * shows as its RedeemState. A redemption that can't reach the backend counts as done and RedeemWorker sends
     * it, with the time of the swipe, once it can.
     */
    fun collectOrder() {
        val order = order.value ?: return
        val redeemedAt = Instant.now().toString()
        viewModelScope.launch {
            setLoading(true)
            orderRepository.redeemOrder(order.orderId.value, RedeemOrderRequest(redeemedAt))
                .onSuccess { if (it.state == RedeemState.SUCCESS) CancelOrderLambda(this@SurpriseBagOrderViewModel, order, 1).invoke() else uiEvents.emit(it.state ?: it) }
                .onFailure {
                    if (it !is IOException) return@onFailure handleError(it)
                    WorkManager.getInstance(orderRepository.context).enqueue(OneTimeWorkRequestBuilder<RedeemWorker>()
                        .setInputData(workDataOf(RedeemWorker.KEY_ORDER_ID to order.orderId.value, RedeemWorker.KEY_REDEEMED_AT to redeemedAt)).build())
                    setOrder(order.copy(state = OrderState.REDEEMED))
                }
            setLoading(false)
        }
    }

    fun selectItem(itemId: ItemId) {
        selectedItemId = itemId
    }

    fun closeSheet() {
        sheetOpen.value = false
    }

    companion object {
        /** A shared order's link: the invitation's external id follows (a share host of our choosing). */
        const val INVITATION_LINK = "https://share.example/invitation/"
    }
}

/** The invitation [invitationExternalId] changed: its order loads again (its state follows the invitation's). */
internal suspend fun awaitOrderRefresh(viewModel: SurpriseBagOrderViewModel, invitationExternalId: String) {
    viewModel.invitationRepository.getInvitationFromLink(invitationExternalId)
        .mapCatching { viewModel.orderRepository.fetchOrder(it.orderDataForInvitation?.orderId!!).getOrThrow() }
        .onSuccess(viewModel::setOrder)
        .onFailure(viewModel::reportError)
    viewModel.setLoading(false)
}
