package basketitem

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.basket.ui2.ContentBinding
import app.compose.snapshot.ComposeUtils.updateChangedFlags
import com.app.tgtg.model.remote.manufacturer.response.BasketItem

/** Composes a basket item's image again when its scope is invalidated (kind 26), with the arguments it had. */
class ItemImageRestart(
    @JvmField val basketItem: BasketItem,
    @JvmField val isCountExpanded: MutableState<Any?>,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        ContentBinding.BasketItemImage(basketItem, isCountExpanded, modifier, composer, updateChangedFlags(changed or 1))
    }
}
