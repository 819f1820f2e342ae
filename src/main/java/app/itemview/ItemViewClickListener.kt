/*
 * Handles clicks on the item screen, with the flag fixed at construction choosing the action. The
 * actions are going back, launching a task for the item, opening the dynamic price popup, sharing,
 * or toggling a reminder. Each action that reads the view model's current item does nothing when
 * that item is null.
 */
package app.itemview

import analytics.screens.TrackingScreen
import android.content.Intent
import android.view.View
import alerts.ContentAlerts
import androidx.lifecycle.viewModelScope
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import app.coroutine.SuspendTaskLambda
import compose.ComposeContent
import composition.ComposableContentLambda

class ItemViewClickListener(
    private val activity: ItemViewActivityLegacy,
    private val flag: Int
) : View.OnClickListener {
    override fun onClick(view: View)
    {
        when (flag) {
            0 -> {
                // Visibility is cleared before the back press is dispatched, so the view model is
                // marked hidden before back handling runs.
                activity.viewModel.isVisible.value = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val item = activity.viewModel.item.value

                if (item != null) {
                    ContentAlerts.launchTask(activity.viewModel.viewModelScope, SuspendTaskLambda(
                        activity.viewModel,
                        item,
                        null,
                        26
                    ))
                }
            }
            2 -> {
                // Posting puts the popup runnable on the view's message queue, so it is built
                // after the current click returns rather than inside it.
                activity.binding.motionRoot.post(
                    ItemViewPopupRunnable(
                        activity,
                        0
                    )
                )
            }
            3 -> {
                val item = activity.viewModel.item.value

                if (item != null)
                {
                    val sharingService = activity.sharingService
                    // The share text is built from the item id, and the send intent is wrapped in
                    // a chooser with an empty title so the user picks the target app.
                    val shareUrl = "https://share.example/item/${item.information.itemId}/"
                    val sendIntent = sharingService.createShareIntent(shareUrl, null)
                    val shareIntent = Intent.createChooser(sendIntent, "")
                    activity.startActivity(shareIntent)
                }
            }
            4 -> {
                val item = activity.viewModel.item.value

                if (item != null) {
                    // When notifications are off, the bell prompt is shown instead. Its
                    // ItemViewLayoutCallback with flag 2 sets stateHolder to ITEM_PAGE_BELL before
                    // rendering.
                    if (activity.viewModel.notificationRepository.notificationsEnabled())
                    {
                        // Passes the inverse of the item's reminder state, so each click flips it.
                        activity.toggleReminder(
                            item,
                            !item.subscribedForNotification,
                            TrackingScreen.ITEM_PAGE_BELL
                        )
                    }
                    else
                    {
                        // Shows the bell prompt in the compose view instead of toggling directly
                        ComposeContent.setContent(
                            activity.binding.nearbyComposeView,
                            ComposableContentLambda(ItemViewLayoutCallback(activity, 2, 0), true, 1697026275)
                        )
                    }
                }
            }
            else -> {
                val item = activity.viewModel.item.value
                val dynamicPriceInfo = item?.information?.dynamicPriceInfo

                // Flag 2 posts the popup unconditionally, but this branch posts it only when the
                // item has dynamic price info.
                if (dynamicPriceInfo != null) {
                    activity.binding.motionRoot.post(
                        ItemViewPopupRunnable(
                            activity,
                            0
                        )
                    )
                }
            }
        }
    }
}
