package app.orderview.surprisebag

/** After the received invitation came: its order loads again (its state follows the invitation's), and loading clears. */
class InvitationReceivedLambda(private val viewModel: SurpriseBagOrderViewModel) {

    suspend fun invoke() {
        val received = viewModel.receivedInvitation.value ?: return viewModel.setLoading(false)
        awaitOrderRefresh(viewModel, received.externalId)
    }
}
