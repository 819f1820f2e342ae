package orderstatus

import androidx.compose.runtime.Composer
import app.basket.ui2.ContentBinding
import app.compose.snapshot.ComposeUtils.updateChangedFlags
import com.app.tgtg.model.remote.order.OrderState

/** Composes an order's status label again when its scope is invalidated, with the arguments it had. */
class OrderStatusRestart(
    @JvmField val state: OrderState,
    @JvmField val showAlternative: Boolean,
    @JvmField val overrideLabel: Boolean,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        ContentBinding.OrderStatusLabel(state, showAlternative, overrideLabel, composer, updateChangedFlags(changed or 1))
    }
}
