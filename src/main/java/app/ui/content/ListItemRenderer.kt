/*
 * Draws one row of a lazy list, where the index picks the element of items and caseIndex picks how
 * the row looks and what owner holds. Before branching, invoke adds whether the scope and index
 * changed, so a branch can skip its body when neither changed. Case 0 draws a selectable country
 * row against a MutableState that holds the current choice. Case 2 draws a voucher usage row for
 * the owner voucher. Every other index throws.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState as Z_2
import androidx.compose.runtime.Composer as r_2
import app.voucher.ui.VoucherUiUtils
import com.app.tgtg.feature.logincharity.ui.model.Country
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherUsageDetails
import theme.Dimens

// Lazy list item content: p1 is the item scope, p2 the index, p3 the composer, p4 the changed flags.
class ListItemRenderer(
    val items: List<*>,
    val caseIndex: Int,
    val owner: Any?,
) : kotlin.Function4<Any?, Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as r_2
        val flags = (p4 as Number).toInt()
        // The scope bits (2 means same, 4 means changed) and the index bits (16 or 32) are only
        // worked out here when the caller left them at zero.
        var dirty = if ((flags and 6) == 0) {
            (if (composer.changedInstance(scope)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        when (caseIndex) {
            0 -> {
                val selectedState = owner as Z_2<Any?>
                // 0x93 keeps bit 0, the scope bit 2, the index bit 16 and bit 128, and only the
                // caller's flags can set bit 128. The test is false only for 146. For example, if
                // the index changed, dirty holds 32 instead of 16, the mask gives 130 and the row
                // runs.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // items must hold a Country at this index. An index out of range throws.
                    val country = items[index] as Country
                    composer.startReplaceGroup(-758823239)
                    val padding = Dimens.defaultPadding
                    val modifier = androidx.compose.ui.Modifier.padding(horizontal = compose.dp(padding)).padding(bottom = compose.dp(padding))
                    // A null state matches no country, so then no row shows as selected.
                    val isSelected = (selectedState.value as Country?) == country
                    // This is created on the row's first composition only. It writes the tapped
                    // country into selectedState, which recomposes every row that reads it.
                    var onSelect = composer.rememberedValue()
                    if (onSelect === androidx.compose.runtime.Composer.Empty) {
                        onSelect = StateSetterLambda(selectedState, 0)
                        composer.updateRememberedValue(onSelect)
                    }
                    CountryItems.countryItem(modifier, country, isSelected, onSelect as (Any?) -> Unit, composer, 3078)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val voucher = owner as BasicVoucher?
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // items must hold VoucherUsageDetails for this case.
                    val usage = items[index] as VoucherUsageDetails
                    composer.startReplaceGroup(1595383221)
                    // The null and non-null branches use different group keys, so the composer
                    // never mixes the empty group with UsageRow.
                    if (voucher == null) {
                        composer.startReplaceGroup(1595391868)
                    } else {
                        composer.startReplaceGroup(1595391869)
                        VoucherUiUtils.UsageRow(usage, voucher, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The other kinds are in ListItemRendererKinds.kt, which is not built.
            else -> throw IllegalArgumentException("ListItemRenderer has no kind $caseIndex")
        }
    }
}
