/*
 * Shows one of the discover screen's popups or runs one of its item bindings, chosen by the
 * receiver's variant, with the receiver's fragment doing the work in every branch. Variant 0 keeps
 * a remembered flag that decides whether the dismiss dialog is composed. Variants 1 and 3 open an
 * item's details. Variants 2 and 4 bind a sub-list. Variant 5, and any variant outside 0 to 4,
 * composes the confirmation dialog whose enabled state is read from the fragment.
 */
package app.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.dispatch5.PromoItemView
import app.seltaria.StateToggleLambda
import app.referral.ui.showDismissDialog
import app.ui.compose5.ConfirmationDialog
import com.app.tgtg.model.remote.item.response.BasicItem
import discoverlist.DiscoverAdapter
import discoverlist.DiscoverBannerState
import discoverlist.DiscoverListItem
import discoverlist.DiscoverSubAdapter
import discoverlist.ItemCardState
import discovermodel.DiscoverItem

/*
 * ProfileDispatchFunction's variants, which nothing built starts: the discover screen's (DetailScreen, the home tab's
 * BucketListFragment) dismiss and confirmation popups, in composable form, and its item and sub-list bindings over
 * classes that no file declares (discoverlist.*, discovermodel.DiscoverItem, PromoItemView). Left out of the build
 * (build/excluded.txt).
 */
@Composable
private fun ProfileDispatchFunction.invokeKinds(item: Any?, subItemAdapter: Any?) {
        when (variant) {
            0 -> {
                // The remembered flag starts true and survives recomposition, so the dialog stays
                // composed until something sets the flag to false; the lambda handed to
                // showDismissDialog is given the flag itself.
                val symphony = remember { mutableStateOf(true) }
                if (symphony.value) {
                    showDismissDialog(remember { StateToggleLambda(symphony, 17) })
                    // This call sits in the composition, so it runs on every recomposition while
                    // the flag is true, not only the first time.
                    fragment.settingsViewModel.onPopupShown()
                }
            }
            1 -> {
                // Magic Bag Cell Click
                if (item is DiscoverListItem) {
                    // Only these three states lead anywhere, and only when their item is a
                    // BasicItem; any other list item, or a non-list value, does nothing.
                    when (item) {
                        is ItemCardState,
                        is PromoItemView,
                        is DiscoverBannerState ->
                            (item.item as? BasicItem)?.let { item ->
                                val subAdapter = subItemAdapter as DiscoverAdapter
                                // The sub-adapter supplies both the display type and the filler
                                // type, and the last argument is false, whereas variant 3 passes
                                // true.
                                fragment.showItemDetails(
                                        item,
                                        subAdapter.displayType,
                                        subAdapter.fillerType,
                                        false
                                )
                            }
                        else -> {
                            // Do Nothing
                        }
                    }
                }
            }
            2 -> {
                // DiscoverItem ViewState
                fragment.bindSubItems(item as DiscoverItem, subItemAdapter as DiscoverSubAdapter)
            }
            3 -> {
                // item click
                item as BasicItem
                // In this variant the second argument is the display type itself, not an adapter:
                // a value such as "grid" fills both the display and the filler slot.
                val displayType = subItemAdapter as String
                fragment.showItemDetails(item, displayType, displayType, true)
            }
            // Same binding as variant 2.
            4 -> {
                // DiscoverItem ViewState
                fragment.bindSubItems(item as DiscoverItem, subItemAdapter as DiscoverSubAdapter)
            }
            else -> {
                // 5
                ConfirmationDialog(
                        enabled = fragment.showConfirmation.value,
                        onConfirm = remember(fragment) { FragmentAction(fragment, 12) },
                        onCancel = remember(fragment) { FragmentAction(fragment, 13) }
                )
            }
        }
}
