package app.favorites.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import compose.callComposable

/** The favourites screen's composables in compiled form, each member taking the composer and the caller's flags. */
object ScreenRenderer {
    /**
     * The favourites' reminders sheet (the first commit's SortingSheetContent kind 0): how reminders work, with its
     * notifications row saying whether they can reach the user ([enabled]: notifications are on); it closes with its
     * button or its close icon, or when swiped away.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun bottomSheet(sheetState: SheetState, enabled: Boolean, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        callComposable(composer) {
            ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
                SortingSheetContent(enabled, onDismiss).invoke(this, currentComposer, 0)
            }
        }
}
