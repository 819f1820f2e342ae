/*
 * Draws a single list row for the list renderer's cases other than its started one. caseIndex
 * chooses between a menu entry row and an address row. Each case follows the same steps: cast the
 * renderer's owner and items[index] to the case's types, then run or skip the group by the dirty
 * mask. It then keeps one click action in the composer's slot and passes that action to the row.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState as Z_2
import androidx.compose.runtime.Composer as r_2
import app.address.AddressPickerViewModel
import theme.AppTypography
import theme.Dimens
import app.ui.action.ItemAction
import app.ui.menu.MenuViewModel
import app.ui.menu.model.MenuEntry
import app.ui.row.MenuRows
import app.voucher.ui.VoucherUiUtils
import com.app.tgtg.model.remote.user.response.Address
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherUsageDetails

/**
 * ListItemRenderer's kinds that the tree does not start: rows over classes that no file declares (the menu's rows
 * and view model, the address picker's rows). Left out of the build
 * (build/excluded.txt): ListItemRenderer holds the kind that the tree starts.
 */
internal fun ListItemRenderer.listItemRendererKind(composer: r_2, dirty: Int, index: Int) {
        // Case 1 is the menu row. Every other value, not only 2, falls to the address row.
        when (caseIndex) {
            1 -> {
                // An owner of any other type throws ClassCastException here, before the skip check
                // runs.
                val menuViewModel = owner as MenuViewModel
                // 0x93 keeps bits 0, 1, 4 and 7, so the first argument is false only for a value
                // like 146, with bits 1, 4 and 7 set and bit 0 clear. A dirty value of 147 gives
                // true.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // The renderer's items must hold a MenuEntry at this index, or the cast
                    // throws.
                    val entry = items[index] as MenuEntry
                    composer.startReplaceGroup(-1435451744)
                    val labelRes = entry.type.labelRes()
                    // The non-short-circuit or runs both changed calls on every pass, so each one
                    // reads its own slot in the same order each time.
                    val changed = composer.changed(menuViewModel) or composer.changed(entry)
                    var onClick = composer.rememberedValue()
                    // The action is rebuilt when the view model or the entry changes, or on the
                    // first pass when the slot is still empty. Otherwise the earlier instance is
                    // reused.
                    if (changed || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = ItemAction(1, menuViewModel, entry)
                        composer.updateRememberedValue(onClick)
                    }
                    // The remembered action must be usable as a () -> Unit, since MenuRow takes it
                    // as the click handler.
                    MenuRows.MenuRow(labelRes, onClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    // On a skip, the row drawn on the earlier pass stays as it was.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Every case other than 1 needs the owner to be an AddressPickerViewModel.
                val viewModel = owner as AddressPickerViewModel
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val address = items[index] as Address
                    // This group is closed by the endReplaceGroup below, after the text. Both must
                    // stay paired.
                    composer.startReplaceGroup(-679116830)
                    // The row spans the full width, with a small vertical padding taken from
                    // Dimens.
                    val modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f).padding(vertical = compose.dp(Dimens.smallPadding))
                    // viewModel is checked with h and address with f. If either reports true, the
                    // click action is rebuilt.
                    val changed = composer.changed(viewModel) or composer.changedInstance(address)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = ItemAction(19, viewModel, address)
                        composer.updateRememberedValue(onClick)
                    }
                    // The row gets the remembered action, so the same click instance is kept
                    // across passes unless the view model or the address changes.
                    val clickableModifier = modifier.clickable(onClick = onClick as () -> Unit)
                    app.ui.wrappers.TextComposable.text(
                        address.displayName, clickableModifier, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        AppTypography.body, composer, 0, 12607872, 110588
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
}
