package app.ui.content

import M0.n4_2
import Q0.Z_2
import Q0.r_2
import app.address.AddressPickerViewModel
import app.styleable.AppTypography
import app.styleable.Dimens
import app.ui.action.ItemAction
import app.ui.menu.MenuViewModel
import app.ui.menu.model.MenuEntry
import app.ui.row.MenuRows
import app.voucher.ui.VoucherUiUtils
import com.app.tgtg.feature.logincharity.ui.model.Country
import com.app.tgtg.model.remote.user.response.Address
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherUsageDetails

// Lazy list item content: p1 is the item scope, p2 the index, p3 the composer, p4 the changed flags.
class ListItemRenderer(
    val items: List<*>,
    val caseIndex: Int,
    val owner: Any?,
) : kotlin.Function4<Any?, Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val scope = p1 as r0.c_2
        val index = (p2 as Number).toInt()
        val composer = p3 as r_2
        val flags = (p4 as Number).toInt()
        // When the bits under mask 6 are zero, f(scope) adds 4 or 2; otherwise the caller's bits
        // are kept. For example, flags 0 with f true gives 4.
        var dirty = if ((flags and 6) == 0) {
            (if (composer.f(scope)) 4 else 2) or flags
        } else {
            flags
        }
        // The bits under 0x30 work the same way: d(index) adds 32 or 16. So flags 0 with both
        // calls true becomes 4 or 32 = 36.
        if ((flags and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        when (caseIndex) {
            0 -> {
                val selectedState = owner as Z_2<Any?>
                // 0x93 keeps bits 1, 2, 16 and 128. The test is false only when these equal 146
                // (2, 16 and 128 set, 1 clear), and that path goes to Q().
                if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    val country = items[index] as Country
                    composer.W(-758823239)
                    val padding = Dimens.defaultPadding
                    val modifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.a_2.o(d1.q_2.b, padding, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, padding, 7
                    )
                    // Compares with equals, so a null selection marks no row.
                    val isSelected = (selectedState.value as Country?) == country
                    var onSelect = composer.K()
                    // Built only on the marker read and never rebuilt for selectedState. It writes
                    // the tapped country into that state through case 0.
                    if (onSelect === Q0.m_2.a) {
                        onSelect = StateSetterLambda(selectedState, 0)
                        composer.h0(onSelect)
                    }
                    CountryItems.countryItem(modifier, country, isSelected, onSelect as (Any?) -> Unit, composer, 3078)
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }
            1 -> {
                val menuViewModel = owner as MenuViewModel
                if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    val entry = items[index] as MenuEntry
                    composer.W(-1435451744)
                    val labelRes = entry.type.labelRes()
                    val changed = composer.h(menuViewModel) or composer.h(entry)
                    var onClick = composer.K()
                    if (changed || onClick === Q0.m_2.a) {
                        onClick = ItemAction(1, menuViewModel, entry)
                        composer.h0(onClick)
                    }
                    MenuRows.MenuRow(labelRes, onClick as () -> Unit, composer, 0)
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }
            2 -> {
                val voucher = owner as BasicVoucher?
                if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    val usage = items[index] as VoucherUsageDetails
                    composer.W(1595383221)
                    // With no voucher the row draws nothing, but usage is still read and cast.
                    if (voucher == null) {
                        composer.W(1595391868)
                    } else {
                        composer.W(1595391869)
                        VoucherUiUtils.UsageRow(usage, voucher, composer, 0)
                    }
                    // One p(false) for each W call: the outer one and whichever inner one ran.
                    composer.p(false)
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }
            else -> {
                val viewModel = owner as AddressPickerViewModel
                if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    val address = items[index] as Address
                    composer.W(-679116830)
                    val modifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.d(d1.q_2.b, 1.0f),
                        0.0f, Dimens.smallPadding, 1
                    )
                    // viewModel is checked with h and address with f. If either reports true, the
                    // click action is rebuilt.
                    val changed = composer.h(viewModel) or composer.f(address)
                    var onClick = composer.K()
                    if (changed || onClick === Q0.m_2.a) {
                        onClick = ItemAction(19, viewModel, address)
                        composer.h0(onClick)
                    }
                    val clickableModifier = androidx.compose.foundation.d_2.b(modifier, false, null, null, onClick as () -> Unit, 15)
                    n4_2.b(
                        address.displayName, clickableModifier, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        AppTypography.body, composer, 0, 12607872, 110588
                    )
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }
        }
    }
}
