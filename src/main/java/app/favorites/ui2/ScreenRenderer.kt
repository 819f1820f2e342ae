package app.favorites.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import compose.callComposable

/** The favourites screen's composables in compiled form, each member taking the composer and the caller's flags. */
object ScreenRenderer {
    /**
     * The favourites' reminder sheet: it says whether the reminders can reach the user ([enabled]: notifications
     * are on) and closes with its button or when swiped away.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun bottomSheet(sheetState: SheetState, enabled: Boolean, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        callComposable(composer) {
            ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
                Column(Modifier.padding(24.dp)) {
                    Text(stringResource(if (enabled) R.string.favorites_reminders_on else R.string.notification_permission_title))
                    Button(onClick = onDismiss, modifier = Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.got_it)) }
                }
            }
        }
}
