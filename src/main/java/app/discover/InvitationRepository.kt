package app.discover

import android.content.Context
import app.database.orders.BriefOrderDao
import app.network.ApiService
import com.app.tgtg.model.remote.invitation.Invitation

/** Invitations to collect another user's order. */
class InvitationRepository(
    val context: Context,
    val briefOrderDao: BriefOrderDao,
    private val apiService: ApiService
) {
    suspend fun acceptInvitation(invitationId: String): Result<Invitation> =
        apiService.acceptInvitation(invitationId)
}
