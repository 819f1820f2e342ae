/*
 * Handles StoreViewActivity events as one callback whose branch is chosen by type. It leaves by
 * back press or back-button click, builds the RecyclerView's modules from a loaded
 * StoreInformation and fills the header, reacts to a Boolean result by finishing or launching
 * AlertBuilder, and toggles the distance view. The activity holds all shared state: each branch
 * reads or writes its binding, layoutAnimator, isTransitioning, modules or adapter.
 */
package app.storeview

import app.dispatch5.SeltaRiaModule
import app.dispatch5.StoreFooterModule
import app.dispatch5.StoreInfoModule
import app.dispatch5.StoreItemsModule
import app.adapters.MultiViewAdapter
import app.experiment.AlertBuilder
import app.experiment.ConnectivityUtils
import app.item.ui.getItemState
import app.util.hasItems
import app.views.setVisible
import com.app.tgtg.R
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemState
import app.experiment.formatDistance
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager

class StoreViewCallback(
    private val activity: StoreViewActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Clears the transition state before the back press, so it is not left set while
                // the back press is handled.
                activity.layoutAnimator?.hide()
                activity.isTransitioning = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                activity.binding.backButton.performClick()
            }
            2 -> {
                (value as StoreInformation?)?.let {
                    // A null StoreInformation is ignored; otherwise the list and header are
                    // rebuilt from it.
                    activity.layoutAnimator?.hide()
                    activity.isTransitioning = false
                    // Setup RecyclerView with modules
                    val manager = LinearLayoutManager(activity)
                    manager.orientation = 1
                    // Module order is list order: info, flash sales, regular items, any
                    // extraModule, then footer last.
                    val modules = ArrayList<Any>()
                    modules.add(StoreInfoModule(activity))
                    // The flash sales module is only shown when a flash sale is available or has few left
                    val seltaRia = it.items
                        ?.filterIsInstance<SeltaRiaItem>()
                        ?.filter { item ->
                            item.getItemState() == ItemState.AVAILABLE || item.getItemState() == ItemState.FEW_LEFT
                        }
                    // Only SeltaRiaItems that are AVAILABLE or FEW_LEFT count toward adding this
                    // module, which receives the activity rather than the filtered list.
                    if (hasItems(seltaRia)) {
                        modules.add(SeltaRiaModule(activity))
                    }
                    val regularItems = it.items?.filter { item -> item !is SeltaRiaItem }
                    if (hasItems(regularItems)) {
                        // Each regular item gets store_ set to this StoreInformation before
                        // StoreItemsModule receives the list.
                        for (item in regularItems!!) {
                            item.store_ = it
                        }
                        // SavedStateHandle.get returns null for an absent key, so either type may
                        // be null.
                        modules.add(
                            StoreItemsModule(
                                activity,
                                regularItems,
                                activity.getViewModel().savedStateHandle.get<String>("DISPLAY_TYPE"),
                                activity.getViewModel().savedStateHandle.get<String>("FILLER_TYPE")
                            )
                        )
                    }
                    activity.extraModule?.let { module -> modules.add(module) }
                    modules.add(StoreFooterModule(activity))
                    // The adapter's views list is cleared and refilled from activity.modules, so
                    // it holds exactly these modules in this order.
                    activity.modules = modules
                    val adapter = MultiViewAdapter(it)
                    activity.adapter = adapter
                    val views = adapter.views as ArrayList<Any>
                    views.clear()
                    views.addAll(activity.modules)
                    activity.binding.recyclerView.layoutManager = manager
                    activity.binding.recyclerView.adapter = activity.adapter

                    // Bind store info
                    bindStoreInfo(it)
                }
            }
            3 -> {
                (value as Boolean?)?.let { success ->
                    if (activity.isFinishing || activity.isDestroyed) return
                    
                    // False adds an error toast; the navigation below runs for true and false
                    // alike.
                    if (!success) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.there_is_error_getting_ads),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    
                    // As task root the activity is not finished; AlertBuilder(activity).launch()
                    // runs instead.
                    if (activity.isTaskRoot) {
                        AlertBuilder(activity).launch()
                    } else {
                        activity.finish()
                    }
                }
            }
            else -> {
                // value must be a non-null Boolean: true hides the distance view, false shows it.
                val hidden = value as Boolean
                activity.binding.distance.setVisible(!hidden)
            }
        }
    }

    private fun bindStoreInfo(storeInfo: StoreInformation) {
        val binding = activity.binding
        
        // Load store logo
        val logoUrl = storeInfo.logoPicture.currentUrl
        val ivStoreLogo = binding.ivStoreLogo
        ConnectivityUtils.loadImage(logoUrl, ivStoreLogo, R.drawable.saver_icon)
        
        // Set store name and branch
        binding.storeNameBranch.text = storeInfo.storeNameAndBranch
        binding.storeName.text = storeInfo.storeName
        
        // Set branch visibility
        if (ConnectivityUtils.isNullOrEmpty(storeInfo.branch)) {
            binding.branch.visibility = View.GONE
        } else {
            binding.branch.text = storeInfo.branch
            binding.branch.visibility = View.VISIBLE
        }
        
        // Set distance
        binding.distance.text = formatDistance(storeInfo.distance)
        
        binding.branch.text = storeInfo.branch
    }
}
