package basketitem

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.basket.ui2.ContentBinding
import app.compose.snapshot.ComposeUtils.updateChangedFlags
import app.basket.BasketState
import app.basket.BasketViewModel
import com.app.tgtg.model.remote.manufacturer.response.BasketItem

/**
 * Composes a basket composable again when its scope is invalidated, with the arguments it had: kind 24 a basket
 * item's details (the item, the modifier), 25 the basket screen (its view model, the screen's callbacks).
 */
class RestartCall(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            24 -> ContentBinding.BasketItemDetails(first as BasketItem, second as Modifier, composer, flags)
            else -> ContentBinding.BasketScreen2(first as BasketViewModel?, second as BasketState, composer, flags)
        }
    }
}
