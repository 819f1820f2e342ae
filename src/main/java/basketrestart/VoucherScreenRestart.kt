/*
 * Stores the vouchers screen's view model and its four navigation callbacks, with the first call's
 * flags, so that the screen can be composed again exactly as it was called.
 */
package basketrestart

import androidx.compose.runtime.Composer
import app.compose.snapshot.ComposeUtils.updateChangedFlags
import app.basket.ui2.ContentBinding
import vouchers.VoucherViewModel

/** Composes the vouchers screen again when its scope is invalidated, with the arguments it had. */
class VoucherScreenRestart(
    @JvmField val viewModel: VoucherViewModel,
    @JvmField val onBackPressed: Function0<*>,
    @JvmField val navigateToDetails: Function1<*, *>,
    @JvmField val navigateToUsedAndExpired: Function0<*>,
    @JvmField val referralVoucherClaimed: Function1<*, *>,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The composer's own Int is ignored; the stored flags go on with bit 0 set, and the callbacks
     * keep the order that VoucherScreen takes them in.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        ContentBinding.VoucherScreen(
            viewModel, onBackPressed, navigateToDetails, navigateToUsedAndExpired, referralVoucherClaimed, composer,
            updateChangedFlags(changed or 1),
        )
    }
}
