package onboarding

import app.cache2.UserPointOfInterestRequest
import app.network.ApiService
import com.app.tgtg.model.remote.user.requests.OnboardingUserAddress

/**
 * The onboarding's repository, as the location picker's view model is handed it: the addresses that the user gives
 * in onboarding, one a type, which go to the backend as the user's points of interest.
 */
class ShopApi(private val apiService: ApiService) {

    private val addresses = mutableListOf<OnboardingUserAddress>()

    /** The address given for its type, in place of the one of that type given before. */
    fun addAddress(address: OnboardingUserAddress) {
        addresses.removeAll { it.type == address.type }
        addresses += address
    }

    /** The addresses given go to the backend (none given sends nothing). */
    suspend fun saveAddresses() {
        if (addresses.isNotEmpty()) apiService.saveUserPointOfInterest(UserPointOfInterestRequest(addresses.toList()))
    }
}
