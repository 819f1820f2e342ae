package app.orderview.surprisebag

import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.delay
import api.ApiException
import app.address.form.isCoordinatesVisible

/**
 * Fetches the current invitation state from the server.
 * If a pending invitation ID exists, it is sent to the pending invitation channel instead.
 * Otherwise, fetches the invitation, emits it and refreshes its order.
 */
internal suspend fun SurpriseBagOrderViewModel.pollInvitation() {
    if (pendingInvitationId != null) {
        pendingInvitationSource.send(pendingInvitationId!!)
        setLoading(false)
        return
    }

    val invitationId = currentInvitationId ?: return
    setLoading(true)
    val result = invitationRepository.fetchInvitation(invitationId)
    result.getOrNull()?.let { invitation ->
        invitationStateFlow.emit(invitation)
        awaitOrderRefresh(this, invitation.externalId)
    }
    result.exceptionOrNull()?.let { error ->
        if (error is ApiException && error.errorCode == "ENTITY_NOT_FOUND_IN_REGION") {
            regionInvalidFlow.emit(true)
        } else {
            reportError(error)
        }
        setLoading(false)
    }
}

/**
 * After a short delay, checks whether the item at [index] is still visible.
 * If so, its position relative to [currentFirstVisible] is added to [prevPositions] and passed to [showPrompt];
 * otherwise [index] is removed from [visiblePositions].
 */
internal suspend fun filterVisibleInvitations(
    layoutCoordinatesMap: Map<Int, LayoutCoordinates>, index: Int, prevPositions: MutableList<Int>, currentFirstVisible: Int, showPrompt: (Any?) -> Any?, visiblePositions: MutableList<Int>,
) {
    delay(300L)

    val position = layoutCoordinatesMap[index]
    if (position!!.isCoordinatesVisible()) {
        prevPositions.add(index - currentFirstVisible)

        showPrompt.invoke(prevPositions)
    } else {
        visiblePositions.remove(index)
    }
}
