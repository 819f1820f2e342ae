package app.checkout.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import managers.ComponentManager
import app.basket.model.Basket
import app.checkout.DeliveryOptionsViewModel
import app.experiment.formatPrice
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import payment.PaymentInstanceData
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The checkout sheet (a first shell): the item that is being reserved (ITEM) or the basket
 * (BASKET_CHECKOUT_DATA), with the delivery options' view model that the sheet's screens share; its arguments
 * (ITEM, RETURN_URL, IS_MULTI_ITEM, BASKET_CHECKOUT_DATA, ...) are that view model's saved state. A basket's
 * checkout lists its items and subtotal (BASKET_RESPONSE, as the server priced it) and goes on to the payment
 * screen; the item's payment screens come with the sheet's Compose content. [onCloseCheckout] runs when the sheet
 * closes.
 */
class CheckoutBottomSheet : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The view models come from the graph, as Hilt's fragments get them. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Runs once the sheet has closed. */
    var onCloseCheckout: () -> Unit = {}

    /** The sheet's behaviour, once its dialog is shown. */
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?
        get() = behavior

    internal val deliveryOptionsViewModel: DeliveryOptionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val item = BundleCompat.getParcelable(args, "ITEM", BasicItem::class.java)
        val basket = BundleCompat.getParcelable(args, "BASKET_CHECKOUT_DATA", Basket::class.java)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.checkout_title
                text = item?.displayName ?: getString(R.string.checkout_title)
            })
            if (basket != null) addBasket(this, basket, BundleCompat.getParcelable(args, "BASKET_RESPONSE", BasketResponse::class.java))
        }
    }

    /** A basket's checkout: its items and subtotal, and the button that goes on to the payment. */
    private fun addBasket(content: LinearLayout, basket: Basket, priced: BasketResponse?) {
        val names = priced?.basketItems.orEmpty().associate { it.itemId to it.itemName }
        basket.items.forEach { content.addView(TextView(content.context).apply { text = "${it.quantity} × ${names[it.itemId] ?: it.itemId}" }) }
        priced?.basketSubtotalPrice?.let { content.addView(TextView(content.context).apply { text = getString(R.string.basket_subtotal, formatPrice(it)) }) }
        content.addView(Button(content.context).apply {
            setText(R.string.checkout_pay)
            setOnClickListener {
                val payment = PaymentInstanceData(null, arguments?.getString("RETURN_URL"), null, null, true, basket)
                CheckoutFragment.newInstance(payment, System.currentTimeMillis(), null).show(childFragmentManager, "PaymentFragment")
            }
        })
    }

    /** Runs with the server's basket when items of it ran out at checkout. */
    var onBasketMissingStock: (BasketResponse) -> Unit = {}

    override fun onStart() {
        super.onStart()
        behavior = (dialog as? BottomSheetDialog)?.behavior
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCloseCheckout()
    }

    /** The segments of the delivery options' list that the sheet shows (ActionSuspendLambda kind 17 submits them). */
    class SegmentList {
        var items: List<*> = emptyList<Any?>()
            private set

        fun submitItems(items: List<*>) {
            this.items = items
        }
    }

    private val segments = SegmentList()

    fun itemsAdapter(): SegmentList = segments

    /** Shows the sheet anew for its submitted segments: it expands to hold them. */
    fun refresh() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
