package app.orderview.surprisebag

import Gc.deleteCalendarEvent
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * Accepts an invitation by ID. If the invitation is accepted and an order is present,
 * stores and applies a copy of the order in state COLLECTION_DELEGATED.
 * Then emits the invitation and stops loading; errors are reported.
 */
internal suspend fun SurpriseBagOrderViewModel.acceptInvitation(invitationId: String) {
    setLoading(true)
    val result = invitationRepository.acceptInvitation(invitationId)
    result.getOrNull()?.let { invitation ->
        val currentOrder = orderStateFlow.state.value
        if (invitation.state == InvitationState.ACCEPTED && currentOrder != null) {
            val updatedOrder = currentOrder.copy(state = OrderState.COLLECTION_DELEGATED)
            orderRepository.orderDao.saveOrder(updatedOrder)
            updateOrder(updatedOrder)
        }
        invitationStateFlow.emit(invitation)
        setLoading(false)
    }
    result.exceptionOrNull()?.let { e ->
        reportError(e)
        setLoading(false)
    }
}

/**
 * Gives the accepted invitation back for the given order. On success, removes the order's
 * calendar event and the local order, deletes the brief orders linked to the invitation,
 * stops loading and sets [regionFlow] to true. On failure, only stops loading.
 */
internal suspend fun SurpriseBagOrderViewModel.acceptInvitationWithOrder(
    invitationId: String,
    order: Order,
) {
    setLoading(true)
    val result = invitationRepository.regretInvitation(invitationId)
    result.getOrNull()?.let { invitation ->
        deleteCalendarEvent(orderRepository.context, order.calendarEventId)
        orderRepository.removeOrder(order.orderId, 0)
        briefOrderTransaction(invitation.id)
        briefOrderDaoTransaction(invitation.id)
        setLoading(false)
        regionFlow.emit(true)
    }
    result.exceptionOrNull()?.let {
        setLoading(false)
    }
}

// Runs as a write transaction on the database behind the DAO.
private suspend fun SurpriseBagOrderViewModel.briefOrderTransaction(invitationId: String) {
    briefOrderConverters.removeAllByInvitationId(invitationId)
}

// Runs as a write transaction on the database behind the DAO.
private suspend fun SurpriseBagOrderViewModel.briefOrderDaoTransaction(invitationId: String) {
    briefOrderDao.removeAllByInvitationId(invitationId)
}
