package app.itemview.listeners

import com.app.tgtg.feature.itemview.legacy.modules.NearbyStoresModuleView
import com.app.tgtg.model.remote.item.response.BasicItem as DiscoverItem
import tracking.Impression

// Forwards store clicks (mode 0) and impressions (other modes) to the listeners set on the view
class NearbyStoresClickForwarder(private val view: NearbyStoresModuleView, private val mode: Int) : Function1<Any?, Unit> {
    /**
     * Mode 0 expects a DiscoverItem and every other mode an Impression. A value of the other type
     * throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        if (mode != 0) {
            val imp = value as Impression
            val index = NearbyStoresModuleView.DEFAULT_INDEX
            view.impressionListener?.invoke(imp)
        } else {
            val item = value as DiscoverItem
            val index = NearbyStoresModuleView.DEFAULT_INDEX
            view.onFavoriteClick?.invoke(item)
        }
    }
}
