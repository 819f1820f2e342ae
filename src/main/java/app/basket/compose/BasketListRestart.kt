package app.basket.compose

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.basket.ui2.ContentBinding
import app.compose.snapshot.ComposeUtils.updateChangedFlags
import app.basket.BasketState
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse

/** Composes the basket's list again when its scope is invalidated, with the arguments it had. */
class BasketListRestart(
    @JvmField val response: BasketResponse,
    @JvmField val list: List<*>,
    @JvmField val modifier: Modifier,
    @JvmField val basketManager: BasketManager,
    @JvmField val maxCount: Int,
    @JvmField val callback: BasketState,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        ContentBinding.BasketList2(response, list, modifier, basketManager, maxCount, callback, composer, updateChangedFlags(changed or 1))
    }
}
