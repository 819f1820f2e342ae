package charity

import androidx.lifecycle.ViewModel
import api.ApiException
import app.discover.UserRepository
import app.item.ui2.CharityRepository
import com.app.tgtg.feature.charity.ui.model.CharityIdError
import repositories.SessionManager

/**
 * View model of the charity partner's app (MainCharityActivity): the navigation starts at the
 * charity home when the stored user has charity details; the charity log-in links the user to a charity by its id.
 */
class CharityViewModel(
    val repository: UserRepository,
    private val charityRepository: CharityRepository,
    private val sessionManager: SessionManager,
) : ViewModel() {

    /** Links the user to the charity of [charityId] and loads the user's start data again; null once linked, else why not. */
    suspend fun verify(charityId: String): CharityIdError? {
        val error = charityRepository.verifyCharity(charityId).exceptionOrNull()
            ?: return sessionManager.fetchAppStart().exceptionOrNull()?.let { CharityIdError.UNKNOWN }
        return CharityIdError.entries.firstOrNull { it.name == (error as? ApiException)?.errorCode } ?: CharityIdError.UNKNOWN
    }
}
