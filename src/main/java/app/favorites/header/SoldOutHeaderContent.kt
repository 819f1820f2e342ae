/*
 * Draws a lazy list item whose content depends on kind; only kind 4 draws anything. Its button
 * first tracks the reminders page as opened from the sold-out section, then sets the caller's
 * showSheet state to true. showSheet is held untyped and cast only inside the click handler.
 */
package app.favorites.header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import analytics.screens.TrackingScreen
import app.favorites.ui.FavoritesViewModel
import com.app.tgtg.R
import compose.callComposable
import theme.AppTypography

/**
 * The heading above the sold-out favourites in compiled form (a lazy item's content), chosen by [kind]: 4, the
 * title and a button that opens the reminders sheet ([showSheet] turns true; the opening is tracked).
 */
class SoldOutHeaderContent(private val kind: Int, private val viewModel: FavoritesViewModel, private val showSheet: Any?) :
    (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The generic cast is unchecked, so only the MutableState type is checked at runtime, and only
     * when the button is clicked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Any kind other than 4 throws IllegalArgumentException as soon as the item composes.
        when (kind) {
            4 -> callComposable(composer) {
                Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets the title take the width the button leaves, so a long title
                    // wraps instead of pushing the button off the row.
                    Text(stringResource(R.string.favorites_sold_out_title), Modifier.weight(1f), style = AppTypography.headingSmall)
                    // Each click tracks, even when showSheet is already true.
                    TextButton(onClick = {
                        viewModel.trackReminderPageOpened(TrackingScreen.SOLD_OUT)
                        (showSheet as MutableState<Boolean>).value = true
                    }) { Text(stringResource(R.string.favorites_reminders)) }
                }
            }
            else -> throw IllegalArgumentException("SoldOutHeaderContent has no kind $kind")
        }
    }
}
