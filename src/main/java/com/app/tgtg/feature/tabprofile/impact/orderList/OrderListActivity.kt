/*
 * Shows a paged list of the user's orders with a header count, an empty state, pull-to-refresh and
 * an error view. onCreate builds the view, attaches one observer per view-model LiveData, wires
 * the listeners and the adapter, then resets paging and requests the first page. loadOrders and
 * resetList share paging fields on the view model: nextPageToken, pageCursor, isLastPage and
 * isLoadingPage. A null token marks the first page. Results from screens started through
 * resultLauncher update single rows in place through handleActivityResult.
 */
package com.app.tgtg.feature.tabprofile.impact.orderList

import app.account.BackPressCallback
import completion.PageLoadCompletion
import app.ui.binding.ActivityOrderListBinding as MenuItemRowBinding
import app.launchers.ObserverWrapper
import app.listeners.ActivityInjector
import app.listeners.InjectableActivity
import app.listeners.MultiScrollListener
import app.listeners.OrderListAction
import app.listeners.OrderListCallback
import app.listeners.OrderListObserver
import orderlist.OrderListViewModel
import app.listeners.OrdersAdapter
import app.listeners.ViewClickListener
import app.dispatch.ScrollRunnable
import app.coroutine.lambda.Analytics
import app.window.SystemUiCompat
import theme.AppColors
import tracking.TrackingEvent

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.tgtg.R
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderState

class OrderListActivity : InjectableActivity(0), ActivityInjector {
    lateinit var binding: MenuItemRowBinding

    lateinit var adapter: OrdersAdapter
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Scoped to this activity through viewModels, so paging state and LiveData survive
     * configuration changes.
     */
    val viewModel by viewModels<OrderListViewModel>()
    val backPressedCallback = BackPressCallback(this, 2)

    /**
     * Registered while the activity is constructed, because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderListCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemUiCompat.setStatusBarColor(this, AppColors.DEFAULT)
        // Inflated before any other binding access, since binding is lateinit.
        binding = MenuItemRowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)
        viewModel.let {
            // Observing with this activity as lifecycle owner stops delivery once it is destroyed;
            // the three observers differ only by their index argument.
            it.orderListLiveData.observe(this, ObserverWrapper(OrderListObserver(this, 0)))
            it.loadingLiveData.observe(this, ObserverWrapper(OrderListObserver(this, 1)))
            it.errorLiveData.observe(this, ObserverWrapper(OrderListObserver(this, 2)))
        }

        binding.run {
            val empty = emptyState
            val list = recyclerView

            //Buttons
            empty.imageView.setOnClickListener(ViewClickListener(this@OrderListActivity, 0))
            swipeRefresh.setOnRefreshListener(OrderListCallback(this@OrderListActivity))

            //Setup
            layoutManager = object : LinearLayoutManager(this@OrderListActivity) {}
            list.layoutManager = layoutManager
            list.addOnScrollListener(MultiScrollListener(this@OrderListActivity, 0))

            //Set Texts
            val header = header

            val magicBagNumber = header.secondText
            //Title depends on whether manufacturer items are shown
            if (viewModel.settings.currentSettings().showManufacturerItems) {
                header.firstText.text = getString(R.string.impact_title_manufacturer_items)
            } else {
                header.firstText.text = getString(R.string.order_details_magic_bags_number)
            }
            empty.textView.text = getString(R.string.impact_no_orders)
            header.imageView.setImageResource(R.drawable.ic_magic_bag_mini)
            // The count is read from Analytics once, here, and converted to text.
            magicBagNumber.text = Analytics.getAnalytics().magicBagCount.toString()

            //Adapter
            adapter = OrdersAdapter(this@OrderListActivity, ArrayList(), OrderListAction(this@OrderListActivity, 0))
            list.setHasFixedSize(true)
            list.adapter = adapter
        }

        // Must come after the adapter assignment, because resetList calls adapter.clearItems() and
        // an unset lateinit adapter would throw.
        resetList()

        loadOrders()
        viewModel.tracker.track(TrackingEvent.SCREEN_ORDER_LIST)
        launchContentTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        backPressedCallback.remove()
    }

    fun loadOrders() {
        // The flag is set before the request starts, and resetList clears it again.
        viewModel.isLoadingPage = true
        // A non-null token means a later page, so a loading row is posted to the main looper, only
        // once, guarded by loadingShown.
        if (viewModel.nextPageToken != null) {
            val ordersAdapter = adapter
            if (!ordersAdapter.loadingShown) {
                Handler(Looper.getMainLooper()).post(ScrollRunnable(ordersAdapter, 7))
            }
            ordersAdapter.loadingShown = true
        }
        try {
            viewModel.run {
                // The full-screen loader is only shown for the first page
                if (nextPageToken == null) loadingLiveData.value = true
                // The completion handler runs when the launched job ends, whether it succeeds,
                // fails or is cancelled.
                launchOrderPage().invokeOnCompletion(PageLoadCompletion(this, 7))
            }
        } catch (ex: Throwable) {
            // Only exceptions thrown while starting the load reach this catch, which stops the
            // spinner and drops the loading row.
            stopRefreshing()
        }
    }

    fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
        adapter.removeLoadingItem()
    }

    fun resetList() {
        // Scrolls to the top and clears all rows, then resets the paging fields so the next
        // loadOrders is treated as a first page and shows the full-screen loader.
        binding.recyclerView.scrollToPosition(INITIAL_VALUE)
        adapter.clearItems()
        viewModel.run {
            pageCursor = null
            nextPageToken = null
            isLastPage = false
            isLoadingPage = false
        }
    }

    fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    fun showError(errors: GenericErrors) {
        hideLoading()
        binding.run {
            // The list is hidden while the error view is shown.
            recyclerView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            errorView.showError(errors)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        // Updates the matching order in the list from the extras returned by the started screen
        @JvmStatic
        fun handleActivityResult(activity: OrderListActivity, result: ActivityResult) {
            val resultCode = result.resultCode
            val data = result.data
            // Code 123 skips this block and goes straight to the orderId branch. Code 128 updates
            // only the rating, which defaults to 0. Codes 130 and 131 fall through to the orderId
            // branch, and any other code returns without changes. For example, code 130 with
            // orderId and orderState extras calls updateOrderState with that state.
            if (resultCode != 123) {
                if (resultCode == 128) {
                    if (data != null && data.hasExtra("ORDER_ID")) {
                        val orderId = data.getParcelableExtra<OrderId>("ORDER_ID")
                        val rating = data.getIntExtra("ORDER_RATING", 0)
                        if (orderId != null) {
                            activity.adapter.updateOrderState(orderId, rating = rating)
                        }
                    }
                    return
                }
                if (resultCode != 130 && resultCode != 131) {
                    return
                }
            }
            if (data != null && data.hasExtra("orderId")) {
                val orderId = data.getParcelableExtra<OrderId>("orderId")
                // On API 33 and above the typed overload is used. Older releases fall back to a
                // safe cast, so a value of another type yields a null state.
                val state = if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra("orderState", OrderState::class.java)
                } else {
                    data.getSerializableExtra("orderState") as? OrderState
                }
                activity.adapter.updateOrderState(orderId!!, state = state)
            }
        }
    }

    /** The activity context injector's kind 4 injects through here: the token manager. */
    fun inject() = injectTokenManager()
}
