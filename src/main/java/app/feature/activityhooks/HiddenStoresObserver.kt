package app.feature.activityhooks

import android.view.View
import androidx.lifecycle.Observer
import app.ui.binding.ActivityHiddenStoresBinding
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The hidden stores screen's list observers by kind: 0 hands the stores' items to the adapter, 1 shows the
 * empty state when there are none; both hide the loader.
 */
class HiddenStoresObserver(
    private val kind: Int,
    private val binding: ActivityHiddenStoresBinding,
    private val activity: HiddenStoresActivity,
) : Observer<List<BasicItem>> {
    override fun onChanged(value: List<BasicItem>) {
        binding.loadingView.visibility = View.GONE
        when (kind) {
            0 -> activity.hiddenStoresAdapter.items = value
            1 -> binding.emptyStateText.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
            else -> throw IllegalArgumentException("HiddenStoresObserver has no kind $kind")
        }
    }
}
