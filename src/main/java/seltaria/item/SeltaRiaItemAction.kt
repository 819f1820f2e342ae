/*
 * Runs one of three item-screen actions chosen by actionType: toggling the favorite with its
 * tracking, opening the store view, or showing an allergen dialog for any other value. An instance
 * is a no-argument function, so it can be handed over directly as a callback.
 */
package seltaria.item

import androidx.lifecycle.viewModelScope
import app.di.Navigator
import app.item.ui.getOrCreateStoreInformation
import app.ui.widgets.AlertDialogBuilder
import com.app.tgtg.R
import com.app.tgtg.feature.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.launch
import tasks.ContactUsSuspendLambda

internal class SeltaRiaItemAction(
    private val activity: SeltaRiaItemActivity,
    private val seltaRiaItem: SeltaRiaItem,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {
        when (actionType) {
            FavoriteAction -> {
                with(activity.viewModel) {
                    // The toggle must come before the read of favoriteFlow, which is the same flow
                    // object as favoriteState. That way isFavorite holds the new value: false
                    // becomes true, and the tracking reports true.
                    favoriteState.value = !favoriteState.value
                    viewModelScope.launch(block = ContactUsSuspendLambda(this, seltaRiaItem, null, 13))
                    val isFavorite = favoriteFlow.value
                    // Tracking runs in its own coroutine in the view model's scope, separate from
                    // the launch just before it.
                    viewModelScope.launch { FavoriteActionCoroutine(this@with, isFavorite, seltaRiaItem).invoke() }
                }
            }

            StoreViewAction -> {
                Navigator.openStoreView(activity, storeInformation = getOrCreateStoreInformation(seltaRiaItem))
            }

            else -> {
                with(activity) {
                    seltaRiaItem.apply {
                        val url = information.allergensInfo?.url
                        val title = information.allergensInfo?.title ?: getString(R.string.item_page_allergen_title)
                        // Set whenever a URL exists, even when the description below is what the
                        // dialog shows.
                        val showUrl = !url.isNullOrEmpty()
                        // The message uses the description if it is non-empty, otherwise the URL
                        // message, otherwise the no-allergen text. With no description and url
                        // "x", the format arguments become "<a href='x'>" and "</a>".
                        val message =
                            if (!information.allergensInfo?.description.isNullOrEmpty()) information.allergensInfo?.description
                            else if (!url.isNullOrEmpty()) {
                                resources.getString(R.string.item_page_allergen_urlmessage).format(
                                    "<a href='$url'>",
                                    "</a>"
                                )
                            } else {
                                resources.getString(R.string.item_page_no_allergen)
                            }

                        // this@with is the activity, which serves as the dialog's context.
                        AlertDialogBuilder(this@with)
                            .setTitle(title)
                            .setMessage(message)
                            .setAnimation("star.json")
                            .setShowUrl(showUrl)
                            .setPositiveButton(R.string.got_it)
                            .show()
                    }

                }
            }
        }
    }

    companion object {
        /**
         * Codes matched in invoke; any value other than these two shows the allergen dialog.
         */
        private const val FavoriteAction = 0
        private const val StoreViewAction = 1
    }

}
