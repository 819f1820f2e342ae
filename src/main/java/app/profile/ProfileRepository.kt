package app.profile

import app.discover.UserRepository
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import kotlinx.coroutines.flow.MutableStateFlow

/** The profile tab's data: its cards and orders, fetched from the backend and kept. */
class ProfileRepository(private val userRepository: UserRepository) {
    val profileDetails = MutableStateFlow<ProfileScreenResponse?>(null)
    val loading = MutableStateFlow(false)
    val failed = MutableStateFlow(false)

    /** Fetches the profile details; a failure keeps the last ones and is shown while nothing was ever fetched. */
    suspend fun refreshProfile(): Result<ProfileScreenResponse> {
        loading.value = true
        return userRepository.apiService.getProfileDetails()
            .onSuccess { profileDetails.value = it }
            .also {
                failed.value = it.isFailure && profileDetails.value == null
                loading.value = false
            }
    }

    /** Tells the backend that the new voucher's tooltip was shown. */
    suspend fun dismissVoucherTooltip() = userRepository.apiService.dismissVoucherTooltip()
}
