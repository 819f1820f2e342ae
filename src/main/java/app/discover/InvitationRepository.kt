package app.discover

import android.content.Context
import app.database.orders.BriefOrderDao
import app.network.ApiService
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse

/** Invitations to collect another user's order. */
class InvitationRepository(
    val context: Context,
    val briefOrderDao: BriefOrderDao,
    private val apiService: ApiService
) {
    suspend fun acceptInvitation(invitationId: String): Result<Invitation> =
        apiService.acceptInvitation(invitationId)

    /** The buyer shares the order: its invitation, made or made pending again. */
    suspend fun createOrEnableInvitation(orderId: String): Result<Invitation> = apiService.createOrEnableInvitation(orderId)

    /** The order's invitation, as its buyer sees it. */
    suspend fun getOrderInvitation(orderId: String): Result<Invitation> = apiService.getOrderInvitation(orderId)

    /** The invitation of a shared link, with the outline of its order. */
    suspend fun getInvitationFromLink(externalId: String): Result<InvitationFromDeeplinkResponse> =
        apiService.getInvitationFromDeeplink(externalId)

    /** The buyer withdraws the invitation. */
    suspend fun disableInvitation(invitationId: String): Result<Invitation> = apiService.disableInvitation(invitationId)

    /** An invitation as it stands now (the buyer's or the friend's who accepted it). */
    suspend fun fetchInvitation(invitationId: String): Result<Invitation> = apiService.getInvitation(invitationId)

    /** The same, as the order screen's reward lambda asks for a received invitation. */
    suspend fun getInvitation(invitationId: String): Result<Invitation> = fetchInvitation(invitationId)

    /** The friend gives the order back: the invitation waits again. */
    suspend fun regretInvitation(invitationId: String): Result<Invitation> = apiService.regretInvitation(invitationId)
}
