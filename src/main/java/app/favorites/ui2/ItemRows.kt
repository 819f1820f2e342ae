/*
 * Renders one favourite as a Material card that keeps a remembered reminder flag, seeded from the
 * item's subscription. The callbacks arrive untyped and are cast to functions of the item only
 * when a tap runs them. On each tap, the reminder button asks the view model's notification
 * repository whether notifications are enabled. If they are, it reports the change and flips the
 * flag; if not, it hands off to onReminderClick.
 */
package app.favorites.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.favorites.ui.FavoritesViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import compose.callComposable
import theme.AppColors
import theme.AppTypography

/** The favourites list's rows in compiled form. */
object ItemRows {
    /**
     * A favourite's card: its name and what is left of it; a tap opens it ([onItemClick]). Its buttons take it out of
     * the favourites ([onAction]) and turn its reminder on or off ([onReminderChanged]), or, while notifications can't
     * reach the user, ask for them ([onReminderClick]).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ItemRow(
        item: BasicItem, viewModel: FavoritesViewModel, onItemClick: Function1<*, *>, onAction: Function1<*, *>,
        onReminderClick: Function0<*>, onReminderChanged: Function1<*, *>, composer: Composer, changed: Int,
    ) = callComposable(composer) {
        // Keyed on the item, so when a different favourite fills this slot, the flag starts from
        // that favourite's subscribedForNotification and not from the previous item's toggle.
        var reminderOn by remember(item) { mutableStateOf(item.subscribedForNotification) }
        // A tap anywhere on the card opens the item; the buttons inside the card have their own
        // handlers.
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).clickable { (onItemClick as (BasicItem) -> Unit)(item) }) {
            Column(Modifier.padding(start = 16.dp, top = 16.dp, end = 8.dp)) {
                Text(item.displayName, style = AppTypography.bodyBold, color = AppColors.textPrimary)
                // Example: an itemsAvailable of 3 shows the items-left text with 3, while 0 or
                // less shows the sold-out text.
                Text(
                    if (item.itemsAvailable > 0) stringResource(R.string.favorites_items_left, item.itemsAvailable)
                    else stringResource(R.string.item_view_sold_out_button),
                    style = AppTypography.caption, color = AppColors.textSecondary,
                )
                Row {
                    TextButton(onClick = { (onAction as (BasicItem) -> Unit)(item) }) { Text(stringResource(R.string.favorite_remove)) }
                    TextButton(onClick = {
                        if (viewModel.notificationRepository.notificationsEnabled()) {
                            (onReminderChanged as (BasicItem) -> Unit)(item)
                            // The flag flips right after the callback, without waiting for any
                            // result, so the label switches at once between the reminder-off text
                            // and the remind-me text.
                            reminderOn = !reminderOn
                        } else {
                            // The reminder flag is left as it was on this path.
                            onReminderClick()
                        }
                    }) { Text(stringResource(if (reminderOn) R.string.favorites_reminder_off else R.string.favorites_remind_me)) }
                }
            }
        }
    }
}
