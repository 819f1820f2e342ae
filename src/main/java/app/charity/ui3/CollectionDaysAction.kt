package app.charity.ui3

import app.ui.wrappers.RememberedFlag
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import handlers.ClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.events.AddressCopied
import platform.CopyTarget
import tasks.CopyTextTask
import tracking.TrackingEvent
import app.item.ui2.Repository

/**
 * One Function0 backs three click handlers. The variant picks the branch, and each branch casts
 * the untyped fields back, so every constructor must store exactly the types its branch expects.
 */
class CollectionDaysAction : Function0<Unit> {
    val variant: Int
    val owner: Any
    val items: Any
    val scope: CoroutineScope
    val extra: Any
    val text: String

    /**
     * Always variant 2, the copy branch: items must be the CopyTarget and extra the text to copy.
     */
    constructor(scope: CoroutineScope, charityUiRepository: ClickHandler, launchedLoginByLabel: String, selectedRows: CopyTarget, deleteEntryRequest: String) {
        this.variant = 2
        this.scope = scope
        this.owner = charityUiRepository
        this.text = launchedLoginByLabel
        this.items = selectedRows
        this.extra = deleteEntryRequest
    }

    /**
     * Callers pass 0 or 1 here; any other value reaches the copy branch, whose casts need the
     * other constructor's types.
     */
    constructor(charityViewModel: CharityViewModel, feeds: List<LocalDivergenceDay>, scope: CoroutineScope, rememberDividerStartPadding: RememberedFlag, callForInputDep1: String, useExistingDivider: Int) {
        this.variant = useExistingDivider
        this.owner = charityViewModel
        this.items = feeds
        this.scope = scope
        this.extra = rememberDividerStartPadding
        this.text = callForInputDep1
    }

    override fun invoke() {
        when (variant) {
            0 -> {
                val charityViewModel = owner as CharityViewModel
                // Selection is pruned synchronously before deleteDays, which only launches a
                // coroutine and returns at once.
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
                // Tracked as soon as the delete is launched, not when it completes.
                charityViewModel.eventTrackingManager.track(TrackingEvent.ACTION_CUSTOM_COLLECTION_DAYS_DELETE)
            }
            // Same as variant 0 except for the number handed to DeleteDaysCallback.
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
            else -> {
                val selectedRows = items as CopyTarget
                val deleteEntryRequest = extra as String
                // The copy runs in scope; AddressCopied is posted without waiting for it.
                scope.launch(block = CopyTextTask(selectedRows, deleteEntryRequest, null, 2))
                val charityUiRepository = owner as ClickHandler
                val launchedLoginByLabel = text
                (charityUiRepository.repository as Repository).post(AddressCopied(launchedLoginByLabel))
            }
        }
    }
}
