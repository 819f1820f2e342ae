/*
 * Runs the click action picked by a number. The first argument is cast to the type that number
 * expects, and a mismatch throws. Most kinds call one member of that object. Some hand the click,
 * together with the clicked view, to a static helper of a payment, messaging or date-picker
 * library view. Others route a feed card's click to its listener, or open a category or a screen.
 */
package app.listeners

import android.view.View
import app.browse.BrowseFragment
import app.browse.BrowseFragmentCallback
import app.delivery.feed.BasketFragment
import app.delivery.feed.FeedDelegate
import app.details.DetailsDialogFragment
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import app.item.callback.ItemListener
import app.locationpicker.SheetHost
import app.ui.widgets.CloseableDialogFragment
import app.ui.widgets.SortByBottomSheetFragment
import com.adyen.checkout.card.internal.ui.view.CardScanningFragment
import com.adyen.checkout.card.internal.ui.view.CardView
import com.adyen.checkout.components.core.internal.ui.ActionDelegate
import com.adyen.checkout.ui.core.AdyenComponentView
import com.adyen.checkout.ui.core.internal.ui.ButtonDelegate
import com.adyen.checkout.ui.core.internal.ui.view.PaymentInProgressView
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity
import com.app.tgtg.feature.itemview.legacy.modules.NearbyStoresModuleView
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld
import com.app.tgtg.feature.tabprofile.storelogin.ui.RecommendStoreSuccessFragment
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CategoryCard
import com.app.tgtg.model.remote.item.response.HighlightedItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnu
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.google.android.material.datepicker.o_2
import crashguard.CrashGuard
import dialogs.AePrecaptureController
import tracking.TrackingEvent
import guarded.GuardedDialog
import holders.SuspendingHandler
import prompts.ChoiceDialog
import app.item.ui2.ItemCardBinder
import app.item.ui2.MultiRoleHolder
import app.item.ui2.MultiTypeHolder
import app.item.ui2.TaggedHolder

/**
 * ViewClickListener's kinds that the tree does not start: clicks forwarded into the Adyen, Braze and Material
 * libraries' own views under their renamed members, and clicks of screens and holders over classes that no file
 * declares or builds yet. Left out of the build (build/excluded.txt): ViewClickListener holds the kinds that the
 * tree starts.
 */
internal fun viewClickListenerKind(forwardReference: Any?, functionReference: Int, view: View?) {
    // Numbers not listed here, such as 0, 2 and 7, fall to else, which expects a
    // RecommendStoreSuccessFragment.
    when (functionReference) {
            1 -> (forwardReference as AePrecaptureController).cancel()

            3 -> {
                val browseFragment = forwardReference as BrowseFragment
                val sheet = SortByBottomSheetFragment()
                // The listener is set before the sheet is shown, so the sheet's choice reaches the
                // browse fragment. The tag lets the fragment manager find the sheet.
                sheet.listener = BrowseFragmentCallback(browseFragment, 3)
                sheet.show(browseFragment.parentFragmentManager, "SortByBottomSheetFragment")
                browseFragment.viewModel.analytics.track(TrackingEvent.ACTION_LIST_SORTBY_TAPPED)
            }

            4 -> {
                // The holder's listener must be an ItemListener and its item a BasicItem, or the
                // casts throw.
                with(forwardReference as ItemCardBinder) {
                    (clickListener as ItemListener).onItemSelected(itemMnu as BasicItem)
                }
            }

            5 -> {
                (forwardReference as ChoiceDialog).onNegativePressed()
            }

            6 -> {
                val dialog = forwardReference as GuardedDialog
                // The click is skipped while CrashGuard reports GuardedDialog as crashing. Any
                // throwable from the button goes to CrashGuard instead of up the stack.
                if (!CrashGuard.isCrashing(GuardedDialog::class.java)) {
                    try {
                        dialog.clickOnNegativeButton()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, GuardedDialog::class.java)
                    }
                }
            }

            8 -> {
                (forwardReference as NotificationSettingsActivityOld).setAllEnabled(false)
            }

            9 -> {
                (forwardReference as NearbyStoresModuleView).onCloseButtonClicked?.invoke()
            }

            10 -> {
                // Kinds 10 to 15 and 28 are the only ones that use the view argument; they pass it
                // on unchanged.
                CardScanningFragment.p(forwardReference as CardScanningFragment, view)
            }

            11 -> {
                CardView.h(forwardReference as CardView, view)
            }

            12 -> {
                AdyenComponentView.a(forwardReference as ButtonDelegate, view)
            }

            13 -> {
                PaymentInProgressView.j(forwardReference as ActionDelegate, view)
            }

            14 -> {
                DefaultInAppMessageViewWrapper.s(forwardReference as DefaultInAppMessageViewWrapper, view)
            }

            15 -> {
                InAppMessageModalView.h(forwardReference as InAppMessageModalView, view)
            }

            16 -> {
                (forwardReference as o_2<*>).q()
                throw NullPointerException()
            }

            17 -> {
                // A null listener makes the click do nothing. Otherwise the listener gets the item
                // inside the HighlightedItemMnuV2 binding.
                with(forwardReference as MultiRoleHolder) {
                    val listener = clickListener as FeedDelegate?
                    if (listener != null) listener.onItemClicked((binding as HighlightedItemMnuV2).item)
                }
            }

            18 -> {
                // Same as 17, with an ItemMnu binding, written with a safe call.
                with(forwardReference as TaggedHolder) {
                    (clickListener as FeedDelegate?)?.onItemClicked((binding as ItemMnu).item)
                }
            }

            19 -> {
                with(forwardReference as SuspendingHandler) {
                    val fragment = clickListener as BasketFragment
                    val category = binding as CategoryCard
                    // The earlier state is saved only on the first category tap, so it keeps the
                    // state from before any category was opened.
                    if (fragment.previousState == null) {
                        fragment.previousState = fragment.currentState
                    }
                    // The fragment's view binding must exist here; the list's scroll position is
                    // saved before the category opens.
                    val layoutManager = fragment.viewBinding!!.recyclerView.layoutManager
                    fragment.listState = layoutManager?.onSaveInstanceState()
                    fragment.categorySelected = true
                    fragment.pendingScroll = true
                    // A category with no action data opens with an empty string.
                    fragment.openCategory(category.actionData ?: "")
                }
            }

            20 -> {
                // Kinds 20 to 22 pass the binding itself to the listener. Both must be non-null
                // and of these types.
                with(forwardReference as MultiTypeHolder) {
                    (clickListener as FeedDelegate).onItemClicked(binding as BaseItemMnuV2)
                }
            }

            21 -> {
                with(forwardReference as MultiRoleHolder) {
                    (clickListener as FeedDelegate).onItemClicked(binding as BaseItemMnuV2)
                }
            }

            22 -> {
                with(forwardReference as TaggedHolder) {
                    (clickListener as FeedDelegate).onItemClicked(binding as BaseItemMnuV2)
                }
            }

            23 -> {
                val activity = (forwardReference as SheetHost).host
                // A task root has no activity beneath it to go back to, so it navigates with
                // AlertBuilder instead of pressing back.
                if (activity.isTaskRoot) {
                    AlertBuilder(activity).navigate()
                } else {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }

            24 -> {
                (forwardReference as DiscoverLocationView).onClickClose?.invoke()
            }

            25 -> {
                (forwardReference as ExpandableTextView).toggleExpanded()
            }

            26 -> {
                with(forwardReference as CloseableDialogFragment) {
                    // Dismisses only when the fragment's dialog exists.
                    if (dialog != null) dialog!!.dismiss()
                }
            }

            27 -> {
                (forwardReference as DetailsDialogFragment).dismiss()
            }

            28 -> {
                DefaultInAppMessageModalViewFactory.b(forwardReference as DefaultInAppMessageModalViewFactory, view)
            }

            else -> {
                // Opens the Discover tab, with clearTasks set before navigating.
                val builder = AlertBuilder((forwardReference as RecommendStoreSuccessFragment).requireActivity())
                builder.selectTab(BottomNavItem.DISCOVER)
                builder.clearTasks = true
                builder.navigate()
            }
    }
}
