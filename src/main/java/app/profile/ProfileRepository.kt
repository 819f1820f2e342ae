package app.profile

import app.discover.UserRepository
import com.app.tgtg.model.remote.UserData

/** The profile's data: refreshing it fetches the user again, which the user repository keeps. */
class ProfileRepository(private val userRepository: UserRepository) {
    suspend fun refreshProfile(): Result<UserData> = userRepository.refreshUser()
}
