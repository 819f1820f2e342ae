package app.charity.ui3

import app.events.AddressCopied
import app.item.ui2.Repository
import handlers.ClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import platform.CopyTarget
import tasks.CopyTextTask

/**
 * CollectionDaysAction's copy branch (variant 2) and the constructor that makes it, which no file of the tree starts,
 * over classes that no file declares (CopyTarget, CopyTextTask, Repository). Left out of the build
 * (build/excluded.txt): CollectionDaysAction holds variants 0 and 1, the charity's collection days.
 */
internal class CollectionDaysCopyAction {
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

}

internal fun CollectionDaysAction.collectionDaysActionVariant() {
        when (variant) {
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
