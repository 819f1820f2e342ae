package storelogin.ui.bindings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.ContactUsRepository
import app.discover.UserRepository
import tracking.EventTrackingManager
import androidx.lifecycle.viewModelScope
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.model.ContactReason
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import kotlinx.coroutines.launch

/**
 * Holds form text and result streams for the contact screen.
 */
class ContactUsViewModel2(
    val eventTrackingManager: EventTrackingManager,
    val userRepository: UserRepository,
    val contactUsRepository: ContactUsRepository,
) : ViewModel() {
    val storeUrlResult = MutableLiveData<Any?>()
    val recommendationSent = MutableLiveData<Any?>()
    /**
     * The text fields start empty rather than null, so validation can read them before any input.
     */
    var email: String = ""
    var contactName: String = ""
    var phoneNumber: String = ""
    var countryCode: String = ""
    var storeName: String = ""

    /** The e-mail and the store's name under the names that the fragment's text listeners (RecommendStoreTextSink) write. */
    var emailText by ::email
    var subjectText by ::storeName
    val resultEvents = MutableLiveData<Any?>()

    /** True while a recommendation is being sent. */
    val isLoading = MutableLiveData<Boolean>()

    /** The message of a recommendation that could not be sent. */
    val error = MutableLiveData<String?>()

    /**
     * Sends the recommended store to support: its name, and the e-mail, contact person and phone number
     * (the country code without its plus sign, as kept here) that the user gave.
     */
    fun recommendStore() {
        isLoading.value = true
        val phone = if (phoneNumber.isEmpty()) "" else "+$countryCode $phoneNumber"
        val message = listOf("Store" to storeName, "E-mail" to email, "Contact" to contactName, "Phone" to phone)
            .filter { it.second.isNotEmpty() }.joinToString("\n") { "${it.first}: ${it.second}" }
        viewModelScope.launch {
            contactUsRepository.sendBusinessSupport(BusinessSupportRequest(message, "Store recommendation", ContactReason.STORE))
                .onSuccess { recommendationSent.value = true }
                .onFailure { error.value = it.message }
            isLoading.value = false
        }
    }
}
