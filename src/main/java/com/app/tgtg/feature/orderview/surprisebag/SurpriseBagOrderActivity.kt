package com.app.tgtg.feature.orderview.surprisebag

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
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
import app.orderview.surprisebag.CancelOrderLambda
import app.orderview.surprisebag.SurpriseBagOrderViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import events.CancelFailureEvent
import kotlinx.coroutines.launch

/**
 * A Surprise Bag order (a first shell): the store, the item, the quantity, the pick-up window and the order's
 * state, loaded by the order's id (ORDER_ID, as OrderScreenLauncher opens it), or a message where the load
 * failed. An active order is collected by swiping the slider to its end (a release short of it springs back) or
 * cancelled (CancelOrderLambda); a refusal shows as a message. The invitation flow comes with the screen's
 * Compose content.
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
        val message = TextView(this)
        val collect = SeekBar(this).apply {
            contentDescription = getString(R.string.order_collect)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Only a release above 95 collects; short of it the slider goes back to the start.
                    if (seekBar.progress > 95) viewModel.collectOrder()
                    seekBar.progress = 0
                }
            })
        }
        val cancel = Button(this).apply {
            setText(R.string.order_cancel)
            setOnClickListener {
                viewModel.order.value?.let { order -> lifecycleScope.launch { CancelOrderLambda(viewModel, order, 0).invoke() } }
            }
        }
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(details, message, collect, cancel).forEach(::addView)
        }
        setContentView(ScrollView(this).apply { addView(content) })
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.orderState.flow.collect { order ->
                        if (order != null) details.text = describe(order)
                        val active = order?.state == OrderState.ACTIVE
                        collect.visibility = if (active) View.VISIBLE else View.GONE
                        cancel.visibility = collect.visibility
                    }
                }
                launch { viewModel.uiEvents.collect { message.text = describe(it) } }
            }
        }
        refresh()
    }

    private fun describe(event: Any): String = when (event) {
        RedeemState.OUTSIDE_REDEEM_PERIOD -> getString(R.string.order_collect_outside_window)
        RedeemState.ALREADY_REDEEMED -> getString(R.string.order_already_collected)
        is RedeemState -> getString(R.string.order_not_collectable)
        is CancelFailureEvent -> getString(R.string.order_cancel_refused)
        else -> getString(R.string.generic_error_message)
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
