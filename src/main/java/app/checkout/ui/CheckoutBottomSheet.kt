package app.checkout.ui

import android.content.DialogInterface
import android.content.Intent
import app.checkout.PaymentViewModel
import com.app.tgtg.feature.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.customview.manufactureaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import app.address.form.showOptionSheet
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.checkout.CheckoutViewModel
import android.app.Dialog
import androidx.navigation.NavHostController
import app.checkout.OrderSubmitter
import app.checkout2.OrderSummary
import app.item.ui.ItemUiUtilsKt
import app.item.ui.getOrCreateStoreInformation
import app.payment.ui.PaymentMethodsSection
import app.payment.ui.PaymentMethodsSheet
import app.payment.ui.VoucherPrice
import com.app.tgtg.model.remote.payment.PaymentType
import app.ui.widgets.AlertDialogBuilder
import app.ui.widgets.PaymentMethodDialogFragment
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.ProviderType
import handler.OrderRequestHandler
import insets.Margins
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import managers.ComponentManager
import app.basket.model.Basket
import app.checkout.DeliveryOptionsViewModel
import app.checkout.DeliveryInfoJob
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.ItemType
import app.experiment.formatPrice
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import payment.PaymentInstanceData
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The checkout's screens name the sheet so. */
typealias BucketListRouter = CheckoutBottomSheet

/**
 * The checkout sheet: the item that is being reserved (ITEM) or the basket (BASKET_CHECKOUT_DATA); its arguments
 * (ITEM, RETURN_URL, IS_MULTI_ITEM, BASKET_CHECKOUT_DATA, ...) are its view models' saved state. An item's checkout
 * is the order summary (app.checkout2.OrderSummary) over [itemViewModel]: the quantity, the backend's price for it,
 * the voucher, the payment method (picked in its sheet, PaymentMethodsHandler), and Reserve, which reserves the order
 * (CheckoutClickAction kind 0) and, once the backend has it, opens the payment ([showSuccess]). A basket's checkout
 * lists its items and subtotal (BASKET_RESPONSE, as the server priced it) and the payment method, picked as an item's
 * is; its button reserves the basket's order (OrderSubmitter) and hands it on, with that method, to the payment in the
 * same way.
 * [onCloseCheckout] runs when the sheet closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CheckoutBottomSheet : BottomSheetDialogFragment(), GeneratedComponentManager<Any>, OrderRequestHandler {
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

    /** The item's checkout. */
    val itemViewModel: CheckoutViewModel by viewModels()

    fun itemViewModel(): CheckoutViewModel = itemViewModel

    val viewModel: CheckoutViewModel get() = itemViewModel

    fun expandBottomSheet() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** The dialog of a payment method that is not offered yet, while it shows. */
    var paymentMethodDialog: PaymentMethodDialogFragment? = null

    /** Whether the reservation is being aborted (its outcome is told once). */
    var isAborting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The payment's answer: paid, the checkout is done ([paid]); refused, the error is shown and the reservation given up.
        parentFragmentManager.setFragmentResultListener(PaymentFragment.RESULT, this) { _, result ->
            if (result.getBoolean("paid")) {
                paid()
                dismiss()
            } else {
                PaymentErrorRunnable(this, 1).run()
                isAborting = true
                itemViewModel.abortOrder()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val item = BundleCompat.getParcelable(args, "ITEM", BasicItem::class.java)
        val basket = BundleCompat.getParcelable(args, "BASKET_CHECKOUT_DATA", Basket::class.java)
        viewLifecycleOwner.lifecycleScope.launch { itemViewModel.abortState.collect(AbortStateCollector(this@CheckoutBottomSheet)) }
        if (basket == null && item != null) {
            // A parcel or catering offer goes to the user's delivery address: the address form takes it.
            childFragmentManager.setFragmentResultListener(XmlCheckoutAddressFragment.RESULT, this) { _, result -> addressSaved(result) }
            // The user's default delivery address, once, from the backend (the first commit's DeliveryInfoJob).
            if (item.itemType in listOf(ItemType.MANUFACTURER, ItemType.CATERING) && !deliveryOptionsViewModel.isDeliveryInfoLoaded)
                deliveryOptionsViewModel.viewModelScope.launch { DeliveryInfoJob(deliveryOptionsViewModel)() }
            val tracking = PaymentScreenTracking(this)
            viewLifecycleOwner.lifecycleScope.launch { tracking.trackScreen() }
            viewLifecycleOwner.lifecycleScope.launch { tracking.observePaymentState() }
            return ComposeView(requireContext()).apply {
                setContent { ItemCheckout() }
                if (args.getBoolean("NO_PROVIDER_INSTALLED")) post(PaymentErrorRunnable(this@CheckoutBottomSheet, 0))
            }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.checkout_title
                text = item?.displayName ?: getString(R.string.checkout_title)
            })
            if (basket != null) addBasket(this, basket, BundleCompat.getParcelable(args, "BASKET_RESPONSE", BasketResponse::class.java))
        }
    }

    /** The item's order summary, and the payment methods' sheet while it is open. */
    @Composable
    private fun ItemCheckout() {
        val viewModel = itemViewModel
        val item = viewModel.item ?: return
        val quantity by viewModel.quantitySelection.quantity.collectAsState()
        val maxQuantity by viewModel.maxQuantityState.collectAsState()
        val price by viewModel.priceSummary.collectAsState()
        val voucher by viewModel.totalVoucherFlow.collectAsState()
        val useVoucher by viewModel.useVoucher.collectAsState()
        val method by viewModel.selectedPayment.state.collectAsState()
        val orderState by viewModel.createOrderState.state.collectAsState()
        val showMethods = this.showMethods
        val address by deliveryOptionsViewModel.userAddress.collectAsState()
        val deliveryOptions by deliveryOptionsViewModel.deliveryOptions.collectAsState()
        val openAddressForm = { XmlCheckoutAddressFragment().show(childFragmentManager, XmlCheckoutAddressFragment.TAG) }
        if (showPickupList.value) return PickupPointsPicker()
        Column {
            OrderSummary(
                price, quantity, voucher, ItemUiUtilsKt.getOrCreatePickupInterval(item),
                getOrCreateStoreInformation(item).logoPicture.currentUrl, item.displayName, null, { dismiss() },
                maxQuantity, { viewModel.changeQuantity(1) }, { viewModel.changeQuantity(-1) }, {},
                { showMethods.value = true }, { if (viewModel.isReady) CheckoutClickAction(this@CheckoutBottomSheet, 0).invoke() else showMethods.value = true },
                openAddressForm, openAddressForm, method, OrderToggleHandler(this@CheckoutBottomSheet, 1), useVoucher, false, item.itemType,
                getOrCreateStoreInformation(item).storeName, deliveryOptionsViewModel.countryCode2, null, address, false, false, null,
                deliveryOptions, deliveryOptions?.preselectedDeliveryOptionId?.let(::ParcelDeliveryOptionId), null, false, false, false, item.displayName, remember { mutableStateOf<LayoutCoordinates?>(null) },
                remember { mutableStateOf<LayoutCoordinates?>(null) }, remember { mutableStateOf(true) }, {}, deliveryOptions != null, null, { showPickupList.value = true },
                { id, method -> choosePickup(ParcelDeliveryOptionId(id), DeliveryOptionMethod.entries[method], emptyList<String>()) },
            )
            refusal(orderState)?.let { Text(it) }
        }
        PaymentMethodsPicker()
    }

    /** Whether the delivery options' list (the pick-up points) is open. */
    private val showPickupList = mutableStateOf(false)

    /** The delivery options' list (the first commit's showOptionSheet), in the summary's place while it is open; a choice closes it. */
    @Composable
    private fun PickupPointsPicker() {
        val options by deliveryOptionsViewModel.deliveryOptions.collectAsState()
        showOptionSheet(options, options?.preselectedDeliveryOptionId?.let(::ParcelDeliveryOptionId), true, true,
            { id, method -> choosePickup(id, method, emptyList<String>()); showPickupList.value = false },
            { impressions -> deliveryOptionsViewModel.trackVerticalPositionImpressions(impressions); showPickupList.value = false })
    }

    /** The delivery option chosen by hand ([id], of [method]): the backend takes it, and the options are fetched again. */
    private fun choosePickup(id: ParcelDeliveryOptionId, method: DeliveryOptionMethod?, impressions: List<Any>) {
        method?.let { deliveryOptionsViewModel.selectedMethod = it }
        deliveryOptionsViewModel.trackVerticalPositionImpressions(impressions)
        deliveryOptionsViewModel.selectDeliveryOption(id, method)
    }

    /** Whether the payment methods' sheet is open. */
    private val showMethods = mutableStateOf(false)

    /** The payment methods' sheet while it is open: the user's saved cards and the other methods offered. */
    @Composable
    private fun PaymentMethodsPicker() {
        val methods by itemViewModel.paymentMethods.collectAsState()
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState()
        if (showMethods.value) {
            val handler = PaymentMethodsHandler(0, this, scope, sheetState, showMethods)
            val (saved, available) = methods.partition { it.providerType == ProviderType.ADYEN_SAVED_PAYMENT }
            PaymentMethodsSheet(sheetState, ArrayList(saved), ArrayList(available), { handler(it) }, { showMethods.value = false }, Margins(0))
        }
    }

    /** The address form's saved address: the checkout's, and the delivery options are fetched for it where the user's settings show them. */
    private fun addressSaved(result: Bundle): UserAddress? {
        val saved = BundleCompat.getParcelable(result, XmlCheckoutAddressFragment.ADDRESS, UserAddress::class.java)
        saved?.let { deliveryOptionsViewModel.saveAddress(it) }
        if (deliveryOptionsViewModel.shouldShowDeliveryOptions()) deliveryOptionsViewModel.resetCheckout(false)
        return saved
    }

    /** What the sheet says of the backend's refusal to price or reserve the order: its items ran out, or another error. */
    private fun refusal(state: CreateOrderResponse.CreateOrderState?): String? = when (state) {
        null, CreateOrderResponse.CreateOrderState.SUCCESS -> null
        CreateOrderResponse.CreateOrderState.SOLD_OUT, CreateOrderResponse.CreateOrderState.INSUFFICIENT_STOCK ->
            getString(R.string.checkout_sold_out)
        else -> getString(R.string.checkout_error)
    }

    /** The order is reserved: the payment takes it on, over the page. */
    override fun showSuccess(orderCreatedAt: String) {
        val viewModel = itemViewModel
        val payment = PaymentInstanceData(viewModel.selectedPayment.state.value, arguments?.getString("RETURN_URL"),
            viewModel.item?.information?.itemId?.value, null, arguments?.getBoolean("IS_MULTI_ITEM") == true, viewModel.basket)
        CheckoutFragment.newInstance(payment, orderCreatedAt.toLong(), null).show(parentFragmentManager, "PaymentFragment")
    }

    /**
     * The order is paid: the payment's view model (the page's) hands it to the backend as paid, with the method picked,
     * and the post-purchase screens follow for the order, its item (a basket's first), the item's type and the quantity.
     */
    private fun paid() {
        val orderId = itemViewModel.savedStateHandle.get<OrderId>("ORDER_ID") ?: return
        val method = itemViewModel.selectedPayment.state.value ?: return
        val basket = itemViewModel.basket
        PaymentViewModel.authorizePayment(ViewModelProvider(requireActivity())[PaymentViewModel::class.java],
            AuthorizationPayload(paymentType = method.paymentType?.name, paymentPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD,
                orderId = orderId.value), method, orderId.value, itemViewModel.priceSummary.value?.total ?: Price(),
            null, itemViewModel.checkoutReference.orEmpty(), itemViewModel.settingsRepository.getUser().userId.orEmpty())
        startActivity(Intent(requireContext(), PostPurchaseActivity::class.java).putExtra("ORDER_ID", orderId)
            .putExtra("ITEM_ID", itemViewModel.item?.information?.itemId ?: basket?.items?.firstOrNull()?.itemId?.let(::ItemId))
            .putExtra("ITEM_TYPE", itemViewModel.item?.itemType ?: ItemType.MANUFACTURER)
            .putExtra("QUANTITY", basket?.items?.sumOf { it.quantity } ?: itemViewModel.quantity))
    }

    fun logError(message: String) {
        android.util.Log.e("CheckoutBottomSheet", message)
    }

    /** The payment's error, in a dialog over the sheet. */
    fun showErrorDialog(title: Int, message: Int) = showMessage(message, title)

    /** A message over the sheet ([title] none when null). */
    fun showMessage(message: Int, title: Int?) {
        AlertDialogBuilder(requireActivity()).apply {
            title?.let { setTitle(it) }
            setMessage(message)
            setPositiveButton(android.R.string.ok)
        }.show()
    }

    /** A basket's checkout: its items and subtotal, and the button that reserves its order. */
    private fun addBasket(content: LinearLayout, basket: Basket, priced: BasketResponse?) {
        val names = priced?.basketItems.orEmpty().associate { it.itemId to it.itemName }
        basket.items.forEach { content.addView(TextView(content.context).apply { text = "${it.quantity} × ${names[it.itemId] ?: it.itemId}" }) }
        val subtotal = TextView(content.context)
        priced?.basketSubtotalPrice?.let { subtotal.text = getString(R.string.basket_subtotal, formatPrice(it)) }
        content.addView(subtotal)
        // The backend's price of the basket (CheckoutFlowLambda) takes the place of the basket screen's.
        viewLifecycleOwner.lifecycleScope.launch {
            itemViewModel.priceSummary.collect { it?.total?.let { total -> subtotal.text = getString(R.string.basket_subtotal, formatPrice(total)) } }
        }
        val refused = TextView(content.context)
        content.addView(refused)
        viewLifecycleOwner.lifecycleScope.launch { itemViewModel.orderState.collect { refused.text = refusal(it) } }
        // A parcel goes to the user's delivery address: the address form takes it, and the checkout shows it.
        val address = Button(content.context).apply {
            id = R.id.checkout_address
            setText(R.string.address_form_title)
            setOnClickListener { XmlCheckoutAddressFragment().show(childFragmentManager, XmlCheckoutAddressFragment.TAG) }
        }
        content.addView(address)
        childFragmentManager.setFragmentResultListener(XmlCheckoutAddressFragment.RESULT, this) { _, result ->
            val saved = addressSaved(result)
            address.text = listOfNotNull(saved?.address1 ?: saved?.streetName, saved?.postalCode, saved?.city).joinToString(", ")
        }
        // The delivery option that the backend preselected for the address.
        val option = TextView(content.context).also { content.addView(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            deliveryOptionsViewModel.deliveryOptions.collect { options ->
                option.text = options?.parcelMdoCategories.orEmpty().flatMap { it.mdoPickupOptions }
                    .firstOrNull { it.deliveryOptionId.value == options?.preselectedDeliveryOptionId }?.title
            }
        }
        // The payment method, picked in its sheet as an item's is; Pay with none picked opens that sheet.
        content.addView(ComposeView(content.context).apply {
            setContent {
                val method by itemViewModel.selectedPayment.state.collectAsState()
                val voucher by itemViewModel.voucherAmountAvailable.collectAsState()
                val useVoucher by itemViewModel.useVoucher.collectAsState()
                Column {
                    // The user's voucher, where the backend priced the basket with one: its switch takes it off the total.
                    voucher?.takeIf { it.minorUnits > 0 }?.let {
                        VoucherPrice(formatPrice(it), { use -> itemViewModel.toggleVoucher(use) }, useVoucher,
                            method?.paymentType == PaymentType.VOUCHER, remember { mutableStateOf(null) }, {})
                    }
                    PaymentMethodsSection(method, { showMethods.value = true }, false, null)
                }
                PaymentMethodsPicker()
            }
        })
        content.addView(Button(content.context).apply {
            setText(R.string.checkout_pay)
            setOnClickListener {
                if (itemViewModel.isReady) lifecycleScope.launch { OrderSubmitter(itemViewModel, this@CheckoutBottomSheet).submit() }
                else showMethods.value = true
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

    /** Hides the sheet, as the back button would. */
    fun hideSheetOnBack() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** Shows the sheet anew for its submitted segments: it expands to hold them. */
    fun refresh() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The sheet's steps (PaymentMethodsCoroutine): the navigation that shows the error view and the loading dialog
     * (this sheet has neither: it tells a refusal under its summary), and the order reserved again.
     */
    var errorHolder: NavHostController? = null
    var loadingIndicator: Dialog? = null
    fun retryCheckout() = CheckoutClickAction(this, 0).invoke()
}
