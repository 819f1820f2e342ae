/*
 * Acts as one callback whose kind is chosen by functionReference: 0 takes a list of past orders, 1
 * a loading flag, and any other value a GenericErrors. Each branch casts its argument to that
 * type, updates the OrderListActivity's views and returns Unit.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.local.GenericErrors
import databinding.ImpactHeaderBinding
import com.app.tgtg.model.remote.UserSettings
import app.coroutine.lambda.Analytics
import recycler.ItemWrapper

class OrderListObserver(@JvmField val forwardReference: OrderListActivity, @JvmField val functionReference: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (functionReference) {
            0 -> {
                @Suppress("UNCHECKED_CAST") val pastOrders = p1 as List<ItemWrapper>
                with(forwardReference) {
                    stopRefreshing()
                    // An empty page adds nothing but still reaches the emptiness check. With no
                    // earlier items it shows NoOrders; after earlier pages it leaves the list as
                    // it is.
                    if (pastOrders.isNotEmpty()) {
                        adapter.addItems(pastOrders)
                        (binding.listView as RecyclerView).visibility = View.VISIBLE
                        (binding.errorView as GenericErrorView).visibility = View.GONE
                        (binding.listView as RecyclerView).visibility = View.VISIBLE
                        (binding.headerView as ImpactHeaderBinding).bagCount.text =
                            Analytics.getAnalytics().magicBagCount.toString()
                    }
                    if (adapter.itemCount == 0) {
                        showError(GenericErrors.NoOrders(OrderListAction(this, 2)))
                    }
                }

            }

            1 -> {
                val isLoading = p1 as Boolean
                with(forwardReference) {
                    // The loading view appears only while currentPage is null. Loading a later
                    // page, or loading ending, hides it.
                    if (isLoading && viewModel.currentPage == null) {
                        (binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                    } else {
                        hideLoading()
                    }
                }
            }

            else -> {
                val it = p1 as GenericErrors
                with(forwardReference) {
                    // A NoOrders error is rebuilt with an OrderListAction of kind 1. The
                    // empty-list case above uses kind 2.
                    if (it is GenericErrors.NoOrders) showError(GenericErrors.NoOrders(OrderListAction(this, 1)))
                    else showError(it)
                }
            }
        }
        return Unit
    }
}
