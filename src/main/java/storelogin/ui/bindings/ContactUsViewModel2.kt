package storelogin.ui.bindings

import androidx.lifecycle.N_2
import androidx.lifecycle.ViewModel
import repository.ContactUsRepository
import repository.UserRepository
import tracking.EventTrackingManager

/**
 * Holds form text and result streams for the contact screen.
 */
class ContactUsViewModel2(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val contactUsRepository: ContactUsRepository,
) : ViewModel() {
    val storeUrlResult: N_2 = N_2()
    val contactResult: N_2 = N_2()
    /**
     * The text fields start empty rather than null, so validation can read them before any input.
     */
    var emailText: String = ""
    var nameText: String = ""
    var messageText: String = ""
    var phoneText: String = ""
    var subjectText: String = ""
    val resultEvents: N_2 = N_2()
}
