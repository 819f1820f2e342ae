package invitation.ui

import androidx.lifecycle.ViewModel

/**
 * The authentication screens' view model (AuthenticationActivity, view-model key 5): a first shell; it holds
 * nothing that the tree reads yet.
 */
class InvitationViewModel : ViewModel()
