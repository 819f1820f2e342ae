/*
 * Shows one order, looked up by the id in the view model's saved state, as a Compose screen with
 * an order details list, an in-page survey and a cancel dialog, and sends screen and survey
 * analytics. onCreate starts the flow collectors, sets the Compose content and asks the view model
 * to load the order; onResume reloads it once an order is present. Screen tracking needs the
 * order's state, which only showOrderStatus sets during composition, so an early request is parked
 * in trackingPending and sent later. The survey item is recorded as pending on each recomposition
 * until it is submitted, and onDestroy reports any item that was never submitted.
 */
package com.app.tgtg.feature.orderview.manufacture

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.ui.widgets.LayoutAnimator
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.Rating
import app.ui.shared.ActionButton
import app.ui.shared.ReviewButton
import dagger.hilt.android.AndroidEntryPoint
import dependencies.OrderDependencies
import dialogs.ConfirmationDialog
import tracking.TrackingEvent
import kotlin.Function3 as TriFunction
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.manufacture.ManufacturerOrderViewModel
import app.ui.manufacture.OrderStateCollector
import app.nps.NpsItem
import nps.NpsViewState
import orderdialogs.DialogOrderUnavailable
import events.DiscoverOrigin
import originmapping.fromOrigin
import app.window.SystemUiCompat
import theme.AppColors
import theme.Dimens
import app.experiment.ConnectivityUtils
import app.di.ActivityComponentImpl
import D5.HelpDeskConstants

/**
 * Hilt activity for a single order; the order and its loading, error and UI states come from
 * ManufacturerOrderViewModel flows.
 */
@AndroidEntryPoint
class ManufacturerOrderActivity : BaseActivity() {
    init {
        // ComponentActivity dispatches context-available listeners inside super.onCreate, so this
        // must be registered in init, before that call.
        addOnContextAvailableListener(ActivityContextInjector(this, 11))
    }

    /** The listener's variant for this screen: the token manager, as for every BaseActivity, and the help center's questions. */
    fun inject() {
        injectTokenManager()
        helpDeskConstant = (component as ActivityComponentImpl).createFragmentHelper()
    }

    /** The help center's questions, which the order's help opens with (ManufacturerOrderAction). */
    lateinit var helpDeskConstant: HelpDeskConstants


    @Inject
    lateinit var orderDependencies: OrderDependencies

    val viewModel: ManufacturerOrderViewModel by viewModels()
    /**
     * Set when a screen track is requested before any state name is known; the restaurantState
     * collector and showOrderStatus retry while it is set, and a sent track clears it.
     */
    private var trackingPending = false
    /**
     * Uppercased name of the order's state, written during composition of showOrderStatus; it
     * stays null until the first order is composed.
     */
    private var currentState: String? = null

    /**
     * Enabled from creation, so every back press, including the one that onBackClick and
     * onActivityResult dispatch, ends in finishAfterTransition.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishAfterTransition()
        }
    }

    private val layoutAnimator by lazy { LayoutAnimator(this) }
    /**
     * Survey item that was shown but not submitted; a non-null value at onDestroy is reported as a
     * survey screen event.
     */
    private var pendingNpsItem: NpsItem? = null
    /**
     * Once true, showRatingView stops recording the survey item as pending.
     */
    private var npsSubmitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUiCompat.setStatusBarColor(this, AppColors.statusBar)
        lifecycleScope.launch {
            // When a restaurant value arrives while a track is pending, this retries with
            // currentState; if that is still null, trackOrderScreen simply marks the track pending
            // again.
            viewModel.restaurantState.collectLatest { order ->
                if (order != null && trackingPending) {
                    trackOrderScreen(currentState)
                }
            }
        }
        lifecycleScope.launch {
            // Every non-null error shows the same generic long toast; null emissions are ignored.
            viewModel.error.collectLatest { error ->
                error?.let {
                    Toast.makeText(
                        this@ManufacturerOrderActivity,
                        R.string.error_something_went_wrong,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // The view model's events: a cancellation that the backend refused, or a call that failed.
        lifecycleScope.launch { OrderStateCollector(this@ManufacturerOrderActivity, 0).collectState() }
        // The order's state after a cancellation that the backend took, for the screen that opened this one.
        lifecycleScope.launch { OrderStateCollector(this@ManufacturerOrderActivity, 1).collectState() }

        onBackPressedDispatcher.addCallback(backPressedCallback)
        configureWindow()
        // The order flow is collected as Compose state, so each new order emission recomposes the
        // whole screen.
        setContent {
            val order by viewModel.orderState.collectAsState()
            showOrderContent(order)
        }
        val orderId = viewModel.savedState.get<OrderId>("ORDER_ID")
        // Without an order id there is nothing to load, so the screen shows an error toast and
        // closes.
        if (orderId != null) {
            viewModel.loadOrder(orderId)
        } else {
            Toast.makeText(this, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
            finishAfterTransition()
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the order has not loaded yet and the value is null, so no reload
        // happens; later resumes refetch by the loaded order's id.
        viewModel.let { vm ->
            vm.orderState.value?.let { order ->
                vm.loadOrder(order.orderId)
            }
        }
        // On the first resume currentState is still null, so this only sets trackingPending, and
        // the track is sent once the order is composed.
        trackOrderScreen(currentState)
    }

    /**
     * With a null state, nothing is sent; the request is only marked pending. Otherwise the order
     * values are read at call time and may be null, SWIPE_ACTIVE is always false, and OPENED_FROM
     * falls back to an empty string when no ORIGIN is saved.
     */
    fun trackOrderScreen(state: String?) {
        if (state == null) {
            trackingPending = true
            return
        }
        val analyticsValueMap = hashMapOf(
            TrackingKey.STATE to AnalyticsValue(state),
            TrackingKey.SWIPE_ACTIVE to AnalyticsValue(false),
            TrackingKey.NOTIFICATION_ENABLED to AnalyticsValue(
                NotificationManagerCompat.from(this@ManufacturerOrderActivity).areNotificationsEnabled()
            ),
            TrackingKey.ORDER_ID to AnalyticsValue(
                viewModel.savedState.get<OrderId>("ORDER_ID")?.value
            ),
            TrackingKey.ITEM_TYPE to AnalyticsValue(
                viewModel.orderState.value?.orderTypeMappedToItemTypeForTracking()
            ),
            TrackingKey.CANCELLING_ENTITY to AnalyticsValue(
                viewModel.orderState.value?.cancellingEntity?.name
            ),
            TrackingKey.PAYMENT_STATE to AnalyticsValue(viewModel.orderState.value?.paymentState?.name),
            TrackingKey.OPENED_FROM to AnalyticsValue(
                viewModel.savedState.get<DiscoverOrigin>("ORIGIN")?.fromOrigin()?.value ?: ""
            ),
        )
        viewModel.track(TrackingEvent.SCREEN_ORDER, analyticsValueMap)
        trackingPending = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this request and result code pair is handled: the same result code is passed to
        // this screen's caller, and the back press then finishes the activity through
        // backPressedCallback.
        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    @Composable
    fun showOrderContent(order: Order?) {
        val isLoading by viewModel.isLoading.collectAsState()
        // The loading indicator is drawn alongside the order content rather than in place of it,
        // so both can appear together.
        if (isLoading) {
            LoadingIndicator()
        }
        if (order != null) {
            showOrderStatus(order)
        }
    }

    @Composable
    fun showContent(
        order: Order,
        onBackClick: () -> Unit,
        onCancelEntry: () -> Unit,
        onShowUnavailableDialog: () -> Unit,
        onOrderAction: TriFunction<TrackingEvent, TrackingKey, Any?, Unit>
    ) {
        // The list has three items in a fixed order: details, survey, then bottom actions.
        // onShowUnavailableDialog is passed as showBottomActions' navigateToReviewScreen, so the
        // review button opens the unavailable-order dialog.
        val listState = rememberLazyListState()
        val uiState = viewModel.uiState.collectAsState()
        Scaffold(
            topBar = { ViewTopAppBar() }
        ) { internalPadding ->
            LazyColumn(
                state = listState,
                modifier = Modifier.padding(internalPadding)
            ) {
                item { OrderDetails(order, uiState.value, onBackClick, onOrderAction) }
                item { showRatingView(order) }
                item { showBottomActions(order, onCancelEntry, onShowUnavailableDialog) }
            }
        }
    }

    @Composable
    fun showBottomActions(
        order: Order,
        onCancelEntry: () -> Unit,
        navigateToReviewScreen: () -> Unit
    ) {
        // remember has no keys, so connectivity is read once, when this call first enters
        // composition, and is not updated later.
        val isConnected by remember { mutableStateOf(!ConnectivityUtils.isOffline(this)) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.screenPadding),
        ) {
            ActionButton(onClick = { onCancelEntry() })
            val state = order.state
            // The review button appears only for an ACTIVE order while the device is offline.
            if (state == OrderState.ACTIVE && !isConnected) {
                ReviewButton(onClick = { navigateToReviewScreen.invoke() })
            }
        }
    }

    @Composable
    fun showRatingView(order: Order) {
        // The list is rebuilt on each recomposition, but the AndroidView factory runs only once,
        // so the survey view keeps the first list it was given.
        val npsItems = arrayListOf(
            NpsItem(
                order.orderId,
                NpsViewState.ViewStateRating,
                order.itemName,
                null,
                showItemName = false,
                isMultiItem = order.isMultiItem ?: false
            )
        )
        // This runs on every recomposition. Until the survey is submitted, it only records the item
        // as pending, so onDestroy can report a survey that was shown but never submitted.
        if (!npsSubmitted) submitNps(npsItems[0], false)
        AndroidView(
            factory = { context ->
                UserSurvey(context, npsItems).apply {
                    // A submit from the survey view passes the item back with isEligible set to
                    // true, which sends the rating.
                    setSubmitClickListener { item ->
                        submitNps(item, true)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.screenPadding, Dimens.screenPadding, Dimens.screenPadding, 0.dp)
        )
    }

    /**
     * With isEligible false, this only records the item as pending. With true, it calls
     * loadSurvey, submits a rating that has fixed quantity, condition and packaging values plus
     * the item's NPS score and comment, clears the pending item, sets npsSubmitted and tracks the
     * close and screen events.
     */
    fun submitNps(npsItem: NpsItem, isEligible: Boolean) {
        pendingNpsItem = npsItem
        if (isEligible) {
            val orderId = npsItem.orderId
            val npsRating = npsItem.rating
            val npsComment = npsItem.feedback
            viewModel.loadSurvey()
            viewModel.submitRating(
                orderId = orderId,
                orderRatingItem = OrderRatingItem(
                    quantity = Rating(5),
                    itemCondition = Rating(5),
                    packaging = Rating(5),
                    nps = NpsRating(npsRating, npsComment)
                )
            )
            pendingNpsItem = null
            npsSubmitted = true
            trackNpsSurvey(npsItem, true)
        }
    }

    /** Lays the screen's content out between the status and navigation bars. */
    private fun configureWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // An item that is still pending here was shown but never submitted, so only the survey
        // screen event is sent, without the close event.
        pendingNpsItem?.let { np ->
            trackNpsSurvey(np, false)
        }
        backPressedCallback.remove()
        layoutAnimator.release()
    }

    /**
     * With shouldReset true, ACTION_CLOSE_NPS is sent before SCREEN_NPS_SURVEY; both events carry
     * the same source, step and order id.
     */
    fun trackNpsSurvey(npsItem: NpsItem, shouldReset: Boolean) {
        if (shouldReset) {
            viewModel.track(
                TrackingEvent.ACTION_CLOSE_NPS, mapOf(
                    TrackingKey.NPS_SOURCE to AnalyticsValue("Order_Overview"),
                    TrackingKey.NPS_STEP to AnalyticsValue(npsItem.viewState.npsValue()),
                    TrackingKey.ORDER_ID to AnalyticsValue(npsItem.orderId.value)
                )
            )
        }
        viewModel.track(
            TrackingEvent.SCREEN_NPS_SURVEY, mapOf(
                TrackingKey.NPS_SOURCE to AnalyticsValue("Order_Overview"),
                TrackingKey.NPS_STEP to AnalyticsValue(npsItem.viewState.npsValue()),
                TrackingKey.ORDER_ID to AnalyticsValue(npsItem.orderId.value)
            )
        )
    }

    @Composable
    fun showOrderStatus(order: Order) {
        var showCancelDialog by remember { mutableStateOf(false) }
        var showUnavailableDialog by remember { mutableStateOf(false) }
        // Time at which the cancel dialog was last shown
        val dialogShownAt = remember { mutableLongStateOf(0L) }
        // Writing currentState during composition is what lets the deferred screen track go out.
        // Because trackOrderScreen clears trackingPending, the track is sent only once per pending
        // request.
        val state = order.state.name.uppercase(Locale.getDefault())
        currentState = state
        if (trackingPending) {
            trackOrderScreen(state)
        }
        val onBackClick = {
            onBackPressedDispatcher.onBackPressed()
        }

        // Taps while the dialog is already open are ignored, so at most one cancel dialog is
        // shown.
        val onCancelEntry = {
            if (!showCancelDialog) {
                showCancelDialog = true
            }
        }
        val onShowUnavailableDialog = {
            showUnavailableDialog = true
        }
        val onOrderAction: TriFunction<TrackingEvent, TrackingKey, Any?, Unit> = { first, second, third ->
            viewModel.onOrderAction(first, second, third)
        }
        showContent(order, onBackClick, onCancelEntry, onShowUnavailableDialog, onOrderAction)
        if (showCancelDialog) {
            // Confirming asks the view model to cancel and then closes the dialog; the outcome
            // reaches the screen through the OrderStateCollector collectors started in onCreate.
            ConfirmationDialog(
                titleRes = 2132017383,
                confirmTextRes = 2132017381,
                confirmButtonColor = AppColors.confirmButton,
                onConfirm = {
                    viewModel.cancelEntry()
                    showCancelDialog = false
                },
                dismissTextRes = 2132017380,
                onDismiss = { showCancelDialog = false },
                dismissButtonColor = AppColors.dismissButton,
                onDismissRequest = { showCancelDialog = false }
            )
            // Each recomposition while the dialog is open overwrites this with the current time,
            // so it holds the latest composition's time, not the time the dialog first appeared.
            dialogShownAt.longValue = System.currentTimeMillis()
        }
        if (showUnavailableDialog) {
            // Both buttons only close the dialog; neither one calls the view model.
            DialogOrderUnavailable(
                onDismiss = { showUnavailableDialog = false },
                onConfirm = { showUnavailableDialog = false }
            )
        }
    }
}
