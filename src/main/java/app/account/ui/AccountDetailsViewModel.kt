package app.account.ui

import analytics.screens.TrackingKey
import androidx.lifecycle.ViewModel
import app.discover.UserRepository
import app.experiment.ExperimentManager
import com.app.tgtg.model.remote.user.requests.CollectionTime
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import tracking.EventTrackingManager
import tracking.TrackingEvent

/**
 * The account details screen's state (AccountDetailsActivity): the user's name, e-mail, phone,
 * country, gender, dietary preference, birth date and pickup times, which refresh reads from the stored user
 * data (UserDataSync).
 */
class AccountDetailsViewModel(
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val experimentManager: ExperimentManager,
) : ViewModel() {
    val name = MutableStateFlow<String?>(null)
    val email = MutableStateFlow("")
    val country = MutableStateFlow<String?>(null)
    val gender = MutableStateFlow<Any?>(null)
    val dietary = MutableStateFlow<DietaryPreferences?>(null)
    val collectionTimes = MutableStateFlow<List<CollectionTime>?>(null)
    val phoneNumber = MutableStateFlow("")
    val emailVerificationNeeded = MutableStateFlow(false)
    /** The birth date, yyyy-MM-dd; empty or null while the account has none. */
    val birthday = MutableStateFlow<String?>(null)

    /** Saves the birth date that the screen's date picker sets (BirthDateSetListener), then reads the account again. */
    val accountService = AccountService(userRepository) { refresh() }

    suspend fun refresh() = UserDataSync().sync(this)

    fun track(event: TrackingEvent, properties: Map<TrackingKey, *>) = eventTrackingManager.track(event, properties)
}
