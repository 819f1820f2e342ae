/*
 * Holds the badges screen's state as four StateFlows, each backed by a public mutable flow that
 * other code writes to. For example, CollectorWrapper stores CTA data or badge details, and in the
 * badge-details case it also clears the loading flag. Both data flows start null until a value
 * arrives, and loading and error start false. formatBadgeDate turns the current user's badge date
 * into display text.
 */
package badges

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import badgemodel.BadgeCtaHolder
import badgemodel.PageLoader
import app.badges.model.BadgesHolder
import app.experiment.DateFormatter
import app.discover.DiscoverRepository
import app.discover.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.coroutine.lambda.LocationManager
import tracking.EventTrackingManager
import app.evdebex.model.FavouriteWidgetRepository

class BadgesViewModel(
    val savedStateHandle: SavedStateHandle,
    val badgesRepository: BadgesHolder,
    val locationManager: LocationManager,
    val itemRepository: DiscoverRepository,
    val userRepository: UserRepository,
    val favouriteWidgetRepository: FavouriteWidgetRepository,
    val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    val mutableBadgeDetails = MutableStateFlow<PageLoader?>(null)
    /**
     * This is an upcast rather than a wrapper from asStateFlow, so it is the same object as
     * mutableBadgeDetails.
     */
    val badgeDetails : StateFlow<PageLoader?> = this.mutableBadgeDetails

    val mutableDetailsState = MutableStateFlow<BadgeCtaHolder?>(null)
    val detailsState : StateFlow<BadgeCtaHolder?> = this.mutableDetailsState

    val mutableLoading = MutableStateFlow(false)
    val loading : StateFlow<Boolean> = this.mutableLoading.asStateFlow()

    val mutableError = MutableStateFlow(false)
    val error : StateFlow<Boolean> = this.mutableError.asStateFlow()

    var initialized = false

    // "*" when there is no badge date, "-" when its timestamp is 0.
    fun formatBadgeDate(context: Context): String {

        val user = userRepository.currentUser()
        // The let block returns from the function itself, so the elvis return runs only when the
        // badge details or their date are null.
        user.userBadgeDetails?.date?.let { date ->
            val timestamp = DateFormatter.parseMillis(date)
            return if (timestamp != 0L) {
                // The flags give a numeric date with the year, in the device locale's order, and
                // no time of day.
                DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE)
            } else {
                "-"
            }
        } ?: return "*"

    }
}
