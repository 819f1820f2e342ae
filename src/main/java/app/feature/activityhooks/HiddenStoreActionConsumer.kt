package app.feature.activityhooks

import app.di.DetailsDataMule
import app.di.Navigator
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The hidden stores screen's actions by kind: 0 removes the item's store from the unlocked ones, 1 opens the item,
 * 2 (the top bar's button) closes the screen.
 */
class HiddenStoreActionConsumer(private val activity: HiddenStoresActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> activity.hiddenStoresViewModel.removeStore(argument as BasicItem)
            1 -> Navigator.openItemViewLegacy((argument as BasicItem).information.itemId, DetailsDataMule(activity))
            2 -> activity.finish()
            else -> throw IllegalArgumentException("HiddenStoreActionConsumer has no kind $kind")
        }
    }
}
