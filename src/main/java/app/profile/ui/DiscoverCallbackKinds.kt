/*
 * Dispatches a DiscoverCallback by its integer index to one branch per kind, and each branch casts
 * the single untyped argument p1 to the type that kind carries. Every branch acts on the owner
 * discover screen through its view model, its stored adapter or its binding's views. Kinds 9 and
 * 12 store the adapter that kind 2 later fills, so a bucket arriving before either has run is not
 * drawn. Every kind returns Unit except kind 1, which returns whatever DetailScreen.onListChanged
 * gives back.
 */
package app.profile.ui

import app.email.AccountDataType
import adapters.DiscoverAdapter
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.k0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.experiment.TransitionAnimations
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.main.fragments.discover.herocomponent.DiscoverSheetView
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit.EditDataActivity
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import composable.ColorSet
import coroutines.CoroutineLauncher
import items.DiscoverItem
import app.coroutine3.MultiStepCoroutine
import storage.LocalStore
import app.catering.listeners.SwitchedSuspendLambda
import tracking.Impression
import app.ingredients.ui.ScreenLambda

/*
 * DiscoverCallback's kinds that nothing built starts, over members of the discover screen (DetailScreen, the home
 * tab's BucketListFragment) and classes that no file declares yet (its binding's views, adapters.DiscoverAdapter,
 * items.DiscoverItem, GenericErrors, the loyalty card sheet). Left out of the build (build/excluded.txt).
 */
private fun DiscoverCallback.invokeKinds(p1: Any?): Any? {
        // Any index not listed here (4, 7, or 18 and above) falls to the last branch, which reads
        // p1 as a has-content flag.
        when (index) {
            0 -> {
                // Kind 0 launches a coroutine on the view model first, then opens the edit screen
                // with the activity's transition options; it ignores p1.
                val viewModel = owner.viewModel
                // mask 3: default context and start
                CoroutineLauncher.launch(k0_2.f(viewModel), null, null, SwitchedSuspendLambda(viewModel, null, 16), 3)
                val activity = owner.requireActivity()
                val intent = Intent(activity, EditDataActivity::class.java)
                // The DATA extra selects which account field EditDataActivity edits, here the
                // e-mail.
                intent.putExtra("DATA", AccountDataType.EMAIL)
                activity.startActivity(intent, TransitionAnimations.makeOptions(activity))
            }
            1 -> {
                // The cast is nullable, so a null list is passed on unchanged to onListChanged.
                val errors = p1 as List<String>?
                return DetailScreen.onListChanged(owner, errors)
            }
            2 -> {
                // A null bucket does nothing, and the safe call on discoverAdapter skips drawing
                // until kind 9 or 12 has stored an adapter.
                val discoverBucketModel = p1 as DiscoverBucket?
                if (discoverBucketModel != null) {
                    owner.discoverAdapter?.showBucket(
                        discoverBucketModel.items,
                        discoverBucketModel.displayType,
                        discoverBucketModel.fillerType,
                        owner.viewModel.currentFilter(),
                        owner.viewModel.displayState.current()
                    )
                }
            }
            3 -> {
                val consume = p1 as Boolean?
                if (!owner.viewModel.consumeFlag(false) && consume != null && consume) {
                    val toastr = owner.requireActivity().findViewById<MessageBarView>(R.id.toastr)
                    toastr?.show(2132017185, 2131231881)
                }
            }
            5 -> {
                // The cast is non-null here, so a null p1 throws instead of clearing the filters.
                val adapter = p1 as List<String>
                owner.viewModel.setActiveFilters(adapter)
            }
            6 -> {
                // Kind 6 puts the loyalty card screen in the compose view with the given details,
                // which may be null, and resets the stored saved id to -1 and its data to null
                // before it launches the view model's coroutine.
                val loyaltyCardDetailsModel = p1 as LoyaltyCardDetails?
                val smsEditContainer = owner.binding!!.composeView as ComposeView
                smsEditContainer.d()

                val card = owner.binding!!.composeView as ComposeView
                card.setContent(
                    ColorSet(ScreenLambda(15, owner, loyaltyCardDetailsModel), true, 336571243)
                )
                val smsContainer = owner.viewModel
                LocalStore.setSavedId(-1L)
                LocalStore.setSavedData(null)
                CoroutineLauncher.launch(k0_2.f(smsContainer), null, null, MultiStepCoroutine(smsContainer, null, 22), 3)
            }
            8 -> {
                // Kinds 8 and 11 both hand the tapped item to the same click handler.
                val discoverItemModel = p1 as DiscoverItem
                owner.onItemClicked(discoverItemModel)
            }
            9 -> {
                // Kinds 9 and 12 both replace the adapter that kind 2 draws buckets into.
                val discoverAdapter = p1 as DiscoverAdapter
                owner.discoverAdapter = discoverAdapter
            }
            10 -> {
                // Kind 10 passes each card impression straight to the view model's tracker.
                val impressionForCard = p1 as Impression
                owner.viewModel.impressionTracker.track(impressionForCard)
            }
            11 -> {
                val discoverItemBBucket = p1 as DiscoverItem
                owner.onItemClicked(discoverItemBBucket)
            }
            12 -> {
                val discoverAdapterB = p1 as DiscoverAdapter
                owner.discoverAdapter = discoverAdapterB
            }
            13 -> {
                // Kind 13 reads p1 as whether the dimming overlay should show; a null p1 leaves
                // both the overlay and the touch listener untouched.
                val overlay = p1 as Boolean?
                if (overlay != null) {
                    if (overlay) {
                        owner.binding?.let {
                            if (it.transparentOverlay.visibility != View.VISIBLE) {
                                val overlayContainer =
                                    ((owner.binding!!.recyclerView as RecyclerView).layoutManager as? LinearLayoutManager)
                                val selectedItem = owner.viewModel.selectedPosition.value
                                if (overlayContainer == null || selectedItem == null) {
                                    owner.binding!!.transparentOverlay.visibility = View.GONE
                                } else {
                                    // If the selected row has no laid-out view, the overlay keeps
                                    // its previous y position.
                                    val view = overlayContainer.q(selectedItem)
                                    if (view != null) {
                                        // The overlay's top goes to the selected row's bottom in
                                        // screen terms; for example, a row bottom of 400 in a list
                                        // placed at y 120 puts the overlay at 520.
                                        val bottom =
                                            view.bottom + (owner.binding!!.recyclerView as RecyclerView).y.toInt()
                                        owner.binding!!.transparentOverlay.y = bottom.toFloat()
                                    }
                                }
                                it.transparentOverlay.isClickable = true
                                it.transparentOverlay.isFocusable = true
                                it.transparentOverlay.visibility = View.VISIBLE
                                it.transparentOverlay.alpha = 0f
                                // The overlay starts at alpha 0 and fades to 0.67 over 300 ms, and
                                // the fade starts only when the overlay was not already visible.
                                it.transparentOverlay.animate().alpha(0.67f).setDuration(300).start()
                            }
                        }
                        (owner.binding!!.recyclerView as RecyclerView).setOnTouchListener(
                            OverlayTouchListener(
                                true
                            )
                        )
                    } else {
                        owner.binding?.let {
                            val transparentOverlay = it.transparentOverlay
                            if (transparentOverlay.visibility == View.VISIBLE) {
                                // Clicks and focus are turned off before the fade, and the view
                                // becomes GONE only when the 300 ms fade ends.
                                transparentOverlay.isClickable = false
                                transparentOverlay.isFocusable = false
                                transparentOverlay.animate().setDuration(300).alpha(0f)
                                    .withEndAction {
                                        transparentOverlay.visibility = View.GONE
                                    }
                                    .start()
                            }
                        }
                        (owner.binding!!.recyclerView as RecyclerView).setOnTouchListener(
                            OverlayTouchListener(
                                false
                            )
                        )
                    }
                }
            }
            14 -> {
                // Kind 14 toggles the loading view from p1; a null p1 leaves it as it is.
                val isLoading = p1 as Boolean?
                if (isLoading != null) {
                    if (isLoading) {
                        (owner.binding!!.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                    } else {
                        (owner.binding!!.loadingView as TGTGLoadingView).visibility = View.GONE
                    }
                }
            }
            15 -> {
                // Kind 15 hides the sheet and the loading view and clears the content before
                // showing the error. Only the two location errors get a retry action, ErrorAction
                // 9 or 10; other errors are shown without one.
                val regionRefreshModel = p1 as GenericErrors?
                if (regionRefreshModel != null) {
                    (owner.binding!!.discoverSheetView as DiscoverSheetView).visibility = View.GONE
                    owner.clearContent()
                    (owner.binding!!.loadingView as TGTGLoadingView).visibility = View.GONE
                    if (regionRefreshModel is GenericErrors.NoLocationSelected) {
                        regionRefreshModel.setAction(ErrorAction(owner, 9))
                    } else if (regionRefreshModel is GenericErrors.NoResultsWithCurrentLocation) {
                        regionRefreshModel.setAction(ErrorAction(owner, 10))
                    }
                    (owner.binding!!.errorView as GenericErrorView).showError(regionRefreshModel)
                }
            }
            // Kind 16 reloads the screen and ignores p1.
            16 -> owner.reload()
            17 -> {
                // Kind 17 acts only on true: it dismisses the progress and shows a long toast,
                // while false or null does nothing.
                val linkState = p1 as Boolean?
                if (linkState != null && linkState) {
                    owner.dismissProgress()
                    Toast.makeText(
                        owner.context,
                        2132019979,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> {
                // Only false clears the content and hides the error view; true or null leaves the
                // screen as it is.
                val hasContent = p1 as Boolean?
                if (hasContent != null && !hasContent) {
                    owner.clearContent()
                    (owner.binding!!.errorView as GenericErrorView).visibility = View.GONE
                }
            }
        }
        // Every kind except 1 ends here, so callers get Unit.
        return Unit
}
