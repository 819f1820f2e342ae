package storelist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import calvania.PartnerStoreComposables
import com.app.tgtg.model.remote.user.response.charity.CharityHomePartnerStore

/** A row of a partner stores' list (a lazy list's item content of the scope and the index), by kind: 1 the store's card. */
class PartnerStoreItemContent(private val items: List<Any?>, private val kind: Int) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = when (kind) {
        1 -> PartnerStoreComposables.PartnerStoreCard(items[index] as CharityHomePartnerStore, null, true, composer, 0, 4)
        else -> throw IllegalArgumentException("PartnerStoreItemContent has no kind $kind")
    }
}
