/*
 * Deletes one group of collection days when invoked with no arguments. It drops the group's days
 * from the view model's selection and starts the view model's delete with a DeleteDaysCallback.
 * That callback carries the scope, the snackbar host state, the text and the variant. Last, it
 * records the delete tracking event. Fields are held as Any and cast back on each call, so a value
 * of the wrong type fails with ClassCastException only when invoke runs.
 */
package app.charity.ui3

import androidx.compose.material3.SnackbarHostState as RememberedFlag
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import kotlinx.coroutines.CoroutineScope
import tracking.TrackingEvent

class CollectionDaysAction : Function0<Unit> {
    val variant: Int
    val owner: Any
    val items: Any
    val scope: CoroutineScope
    val extra: Any
    val text: String

    /**
     * Callers pass 0 or 1 here; any other value throws (the copy branch, with the constructor that
     * makes it, stands in CollectionDaysActionKinds.kt).
     */
    constructor(charityViewModel: CharityViewModel, feeds: List<LocalDivergenceDay>, scope: CoroutineScope, rememberDividerStartPadding: RememberedFlag, callForInputDep1: String, useExistingDivider: Int) {
        this.variant = useExistingDivider
        this.owner = charityViewModel
        this.items = feeds
        this.scope = scope
        this.extra = rememberDividerStartPadding
        this.text = callForInputDep1
    }

    /**
     * Variants 0 and 1 differ only in the number handed to DeleteDaysCallback. deleteDays only
     * launches its coroutine, so the tracking event that follows is recorded without waiting for
     * the delete to finish.
     */
    override fun invoke() {
        when (variant) {
            0 -> {
                val charityViewModel = owner as CharityViewModel
                // Runs before deleteDays, so the selection already lacks these days when the
                // delete coroutine is launched.
                charityViewModel.removeDays(items as List<LocalDivergenceDay>)
                val rememberDividerStartPadding = extra as RememberedFlag
                val callForInputDep1 = text
                charityViewModel.deleteDays(
                    DeleteDaysCallback(
                        scope,
                        rememberDividerStartPadding,
                        callForInputDep1,
                        0
                    )
                )
                charityViewModel.eventTrackingManager.track(TrackingEvent.ACTION_CUSTOM_COLLECTION_DAYS_DELETE)
            }
            1 -> {
                val charityViewModel = owner as CharityViewModel
                charityViewModel.removeDays(items as List<LocalDivergenceDay>)
                val rememberDividerStartPadding = extra as RememberedFlag
                val callForInputDep1 = text
                charityViewModel.deleteDays(
                    DeleteDaysCallback(
                        scope,
                        rememberDividerStartPadding,
                        callForInputDep1,
                        1
                    )
                )
                charityViewModel.eventTrackingManager.track(TrackingEvent.ACTION_CUSTOM_COLLECTION_DAYS_DELETE)
            }
            // The copy branch (variant 2) and its constructor stand in CollectionDaysActionKinds.kt, which is not built.
            else -> throw IllegalArgumentException("CollectionDaysAction has no variant $variant")
        }
    }
}
