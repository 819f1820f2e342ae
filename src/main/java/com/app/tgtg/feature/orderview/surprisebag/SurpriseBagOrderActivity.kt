package com.app.tgtg.feature.orderview.surprisebag

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.di.DetailsDataMule
import app.di.Navigator
import app.orderview.surprisebag.SurpriseBagOrderViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.launch

/**
 * A Surprise Bag order (a first shell): the store, the item, the quantity, the pick-up window and the order's
 * state, loaded by the order's id (ORDER_ID, as OrderScreenLauncher opens it), or a message where the load
 * failed. The swipe to collect, the cancellation and the invitation flow come with the screen's Compose content.
 */
class SurpriseBagOrderActivity : BaseActivity() {
    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 16))
    }

    val viewModel: SurpriseBagOrderViewModel by viewModels()

    /** The order's local notifications (the pick-up reminders). */
    val localNotificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(this) }

    /** Opens the rating of the order; the order loads again when the rating closes. */
    val ratingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refresh() }

    /** The listener's variant for this screen: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val details = TextView(this).apply { id = R.id.order_details }
        setContentView(ScrollView(this).apply { addView(details) })
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.orderState.flow.collect { order -> if (order != null) details.text = describe(order) } }
                launch { viewModel.uiEvents.collect { if (it is Throwable) details.setText(R.string.generic_error_message) } }
            }
        }
        refresh()
    }

    /** Loads the order again. */
    fun refresh() {
        intent.getParcelableExtra<OrderId>("ORDER_ID")?.let { viewModel.loadOrder(it.value) }
    }

    /** Opens an item of the order. */
    fun openItem(item: BasicItem) {
        Navigator.openItemViewLegacy(item.information.itemId, DetailsDataMule(this))
    }

    private fun describe(order: Order): String = listOfNotNull(
        order.storeNameAndBranch,
        order.itemName,
        getString(R.string.order_quantity, order.quantity),
        order.pickupInterval?.let { "${it.intervalStart} - ${it.intervalEnd}" },
        order.state.name,
    ).joinToString("\n")
}
