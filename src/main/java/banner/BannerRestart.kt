package banner

import androidx.compose.runtime.Composer
import app.basket.ui2.ContentBinding
import app.compose.snapshot.ComposeUtils.updateChangedFlags
import com.app.tgtg.model.remote.item.response.BasketIntroBannerMnu

/** Composes the basket's intro banner again when its scope is invalidated (kind 9), with the arguments it had. */
class BannerRestart(
    @JvmField val mnu: BasketIntroBannerMnu?,
    @JvmField val onItemClosed: Function0<*>,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        ContentBinding.BasketIntroBanner(mnu, onItemClosed, composer, updateChangedFlags(changed or 1))
    }
}
