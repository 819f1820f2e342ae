package charity

import androidx.lifecycle.ViewModel
import app.discover.UserRepository

/**
 * View model of the charity partner's app (MainCharityActivity): the navigation starts at the
 * charity home when the stored user has charity details.
 */
class CharityViewModel(
    val repository: UserRepository,
) : ViewModel()
