/*
 * Shows one charity order as a Compose screen inside an activity, with its view model exposing the
 * order, the collection counter, loading and link state as flows that the composables collect.
 * onCreate starts the view model's order-update observation and an activity-bound coroutine,
 * registers back handling and sets the content to renderScreen, which hosts a navigation graph
 * holding the order route and the charity item route. renderOrder packs the collected state into a
 * CharityMainViewState and hands it to renderContent, which stacks the top bar, update
 * notifications, store info, rating prompt, items and action buttons in one scrolling column.
 * Dialog and sheet visibility live in remembered MutableState flags that are passed down the
 * composable calls, and onResume refreshes the order and resumes the counter.
 */
package com.app.tgtg.feature.orderview.charity

import tracking.EventTrackingManager as AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.charity.item.CharityItemScreen
import app.charity.lambda.CharityMainViewState
import app.charity.navigation.CharityItemRoute
import app.coroutine.lambda.Analytics
import charityorder.CharityOrderActivityInjector
import app.charity.lambda.CharityOrderViewModel
import app.charity.lambda.ActivityStartedCoroutine
import app.coroutine.lambda.TokenManager
import collection.CollectionSection
import com.app.tgtg.model.remote.order.Changes
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.UpdateNotificationType
import components.CancelOrderButton
import components.CancelOrderDialog
import components.CancellationDelegatedDialog
import components.CollectButtonBar
import components.DynamicPriceCancelDialog
import components.OrderTopBar
import components.RatingPrompt
import components.SupportButton
import app.di.ActivityComponentImpl
import dialogs.OpenLinkDialog
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.di.Navigator
import notifications.UpdateNotificationCard
import orderbase.BaseComposeActivity
import reminders.ReminderSettingsSheet
import routes.ItemRoute
import routes.OrderRoute
import store.StoreInfoRow
import app.window.SystemUiCompat.setStatusBarColor
import theme.AppColors
import tracking.TrackingEvent

class CharityOrderActivity : BaseComposeActivity() {

    /**
     * Lateinit because inject() assigns it from the application graph, not through a generated
     * member injector; reading it before inject() has run throws.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var navigator: Navigator

    /**
     * Created lazily on first access and scoped to the activity, so the order and counter state
     * outlive configuration changes while the remembered UI flags do not.
     */
    override val viewModelInstance: CharityOrderViewModel by viewModels()
    /**
     * Enabled from the start, so system back always finishes the activity; the top bar's back
     * arrow also goes through the dispatcher and ends up here.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * A plain field rather than Compose state, so changing it triggers no recomposition and it is
     * not saved when the activity is recreated.
     */
    var redeemerViewShown : Boolean = false

    init {
        // The listener fires inside super.onCreate, before the rest of onCreate runs, so the
        // injected fields are set by the time the body uses them; a constructor has no context to
        // build them from.
        addOnContextAvailableListener { inject() }
    }

    override fun onResume() {
        super.onResume()
        // The counter is resumed only while an order is being collected; otherwise it is left as
        // it is.
        if (isCollecting()) {
            viewModelInstance.resumeCollectionCounter()
        }

        // Runs on every resume, so coming back to the screen fetches the order again.
        viewModelInstance.collectOrder()
        // Only a successful lookup reaches the view model; a failed task calls no listener here.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { viewModelInstance.onAppUpdateInfo(it) }
    }

    companion object {
        const val RESULT_NONE = 0

        // Opens the item view, passing the timestamp of the inventory change if there is one
        @JvmStatic
        fun openInventoryChange(order: Order, onNavigate: (Any) -> Unit, changes: List<Changes>?) {
            // Without an item id there is nothing to open, so the call returns without navigating.
            val itemId = order.itemId ?: return
            // Takes the first inventory change only; e.g. [CANCELLED_BY_STORE, INVENTORY_CHANGED
            // at 5] gives 5, and a null list or no match gives null.
            val timestamp = changes?.firstOrNull { it.type == UpdateNotificationType.INVENTORY_CHANGED }?.timestamp
            onNavigate(CharityItemRoute(Analytics.userId().orEmpty(), itemId.value, timestamp, true))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only this one request and result pair is handled: the result is handed on to the
            // caller, then back goes through the dispatcher to onBackPressedCallback, which
            // finishes the screen. Every other combination is ignored.
            requestCode == 1000 && resultCode == 1002 -> {
                setResult(1002)
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same colour as the root Box in renderContent, so the status bar blends into the
        // screen.
        setStatusBarColor(this, AppColors.charityBackground)
        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            viewModelInstance.observeOrderUpdates()
        }
        // The screen runs what its view model asks of the activity while it is started.
        lifecycleScope.launch { ActivityStartedCoroutine(this@CharityOrderActivity)() }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        setupWindow()

        setContent {
            renderScreen()
        }
    }

    /**
     * The injected flag makes repeated calls do nothing, so the fields are assigned once per
     * instance.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            // Requires the component to be an ActivityComponentImpl; any other type fails the cast
            // with a ClassCastException.
            val activityComponent = (component as CharityOrderActivityInjector) as ActivityComponentImpl
            val singletonComponent = activityComponent.appComponent
            tokenManager = singletonComponent.tokenManagerProvider.get() as TokenManager
            // tokenManager and analytics come from the application's graph.
            analytics = singletonComponent.eventTrackingManagerProvider.get() as AnalyticsTracker
            // Takes the Navigator object itself instead of fetching it from the graph.
            navigator = Navigator
        }
    }

    @Composable
    fun renderScreen() {
        // Remembered above the NavHost, so these flags keep their values while the user moves
        // between the order and item destinations.
        val showCancelDialog = remember { mutableStateOf(false) }
        val selectedItemId = remember { mutableStateOf<String?>(null) }
        val order = viewModelInstance.order.collectAsState()
        val navController = rememberNavController()

        // Picks exactly one dialog: a delegated collection blocks cancelling, then a dynamic-price
        // order gets its own dialog, and every other order gets the standard one.
        if (showCancelDialog.value) {
            if (order.value?.state == OrderState.COLLECTION_DELEGATED) {
                CancellationDelegatedDialog { showCancelDialog.value = false }
                // Keyed on Unit, so the event is tracked once each time the dialog enters the
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    viewModelInstance.trackEvent(TrackingEvent.SCREEN_ERROR_CANCELLATION_DELEGATED, null)
                }
            } else if (viewModelInstance.order.value?.hasDynamicPrice ?: false) {
                // Only the first callback cancels the order; the other two just close the dialog.
                DynamicPriceCancelDialog(
                    {
                        viewModelInstance.cancelOrder()
                        showCancelDialog.value = false
                    },
                    { showCancelDialog.value = false },
                    { showCancelDialog.value = false },
                )
            } else {
                CancelOrderDialog(
                    {
                        viewModelInstance.cancelOrder()
                        showCancelDialog.value = false
                    },
                    { showCancelDialog.value = false },
                    { showCancelDialog.value = false },
                )
            }
        }

        NavHost(navController = navController, startDestination = OrderRoute) {
            composable<CharityItemRoute> { CharityItemScreen() }
            composable<OrderRoute> {
                // While the order has not loaded yet, the order destination draws nothing.
                order.value?.let { currentOrder ->
                    renderOrder(currentOrder, showCancelDialog, selectedItemId) { route ->
                        navController.navigate(route)
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderOrder(
        order: Order,
        showCancelDialog: MutableState<Boolean>,
        selectedItemId: MutableState<String?>,
        onNavigate: (Any) -> Unit,
    ) {
        val coroutineScope = rememberCoroutineScope()
        // skipPartiallyExpanded means these sheets are either fully expanded or hidden.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val reminderSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Starts true, so the animated bottom bar, which shows when this is false, is hidden at
        // first.
        val isCollectBtnVisible = remember { mutableStateOf(true) }
        val showReminderSheet = remember { mutableStateOf(false) }
        val showLinkDialog = remember { mutableStateOf(false) }

        val isLoading = viewModelInstance.isLoading.collectAsState()
        val isSaving = viewModelInstance.isSaving.collectAsState()

        val isCounterRunning = viewModelInstance.collectionCounter.isRunning.collectAsState()

        // Runs on every recomposition of renderOrder, so the view model always holds the order
        // currently on screen.
        viewModelInstance.setOrder(order)

        val collectionCounterValue = viewModelInstance.collectionCounter.counter.collectAsState()
        val linkUrl = viewModelInstance.linkUrl.collectAsState()

        val orderStateName = order.state.name.uppercase(Locale.getDefault())

        if (order.state == OrderState.ACTIVE || order.state == OrderState.COLLECTION_DELEGATED) {
            val counter = collectionCounterValue.value
        }

        // Blocks screenshots while the sheet is expanded
        if (sheetState.currentValue == SheetValue.Expanded) {
            // The flag is checked again on each recomposition, so it is set or cleared as the
            // sheet's value changes.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        val counterValue = collectionCounterValue.value
        // A null callback means there is no link, so receivers of the view state can leave it out;
        // otherwise a click only opens the confirmation dialog.
        val onLinkClick: (() -> Unit)? = if (linkUrl.value == null) null else ({ showLinkDialog.value = true })

        renderContent(
            CharityMainViewState(
                order,
                counterValue,
                isCollectBtnVisible,
                showCancelDialog,
                showReminderSheet,
                selectedItemId,
                onLinkClick,
                isCounterRunning.value,
            ),
            onNavigate
        )

        // Both close paths animate the sheet away first and clear the flag only in
        // invokeOnCompletion, so the sheet stays composed until the hide animation ends or is
        // cancelled.
        if (showReminderSheet.value) {
            ReminderSettingsSheet(
                reminderSheetState,
                {
                    coroutineScope.launch { reminderSheetState.hide() }
                        .invokeOnCompletion { showReminderSheet.value = false }
                },
                isLoading.value,
                isSaving.value,
                { viewModelInstance.onReminderToggled(it) },
                { enabled ->
                    viewModelInstance.saveReminder(enabled)
                    // The reminder is saved before the hide animation starts.
                    coroutineScope.launch { reminderSheetState.hide() }
                        .invokeOnCompletion { showReminderSheet.value = false }
                },
            )
        }

        if (showLinkDialog.value) {
            OpenLinkDialog(
                {
                    // The dialog closes first, and the link opens only if the URL is still set at
                    // click time.
                    showLinkDialog.value = false
                    linkUrl.value?.let { viewModelInstance.openLink(it) }
                },
                { showLinkDialog.value = false },
            )
        }

        // A missing key counts as false, and the check below sets the flag only on the first
        // composition that sees true.
        val autoShowRedeemerView = viewModelInstance.savedStateHandle.get<Boolean>("AUTO_SHOW_REDEEMER_VIEW")
        if ((autoShowRedeemerView ?: false) && !redeemerViewShown) {
            redeemerViewShown = true
        }
    }

    @Composable
    fun renderContent(
        vs: CharityMainViewState,
        onNavigate: (Any) -> Unit,
    ) {
        val scrollState = rememberScrollState()
        val changes = viewModelInstance.changes.collectAsState()
        val updateNotifications = viewModelInstance.updateNotifications.collectAsState()

        // The Box layers its children: the scrolling column at the bottom and the animated bar
        // drawn over it.
        Box(
            modifier = Modifier
                .background(AppColors.charityBackground)
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .verticalScroll(scrollState)
            ) {
                renderTopBar()
                renderUpdateNotifications(vs.order, updateNotifications.value, onNavigate)
                renderStoreInfo(vs.order)
                renderRatingPrompt(vs.order)
                renderItems(vs, onNavigate, changes.value)
                // Comes last, so support and cancel sit at the end of the scrolled content.
                ActionButton(vs.order, vs.showCancelPopup)
            }
            renderAnimatedContent(vs, onNavigate)
        }
    }

    @Composable
    fun renderTopBar() {
        // Back goes through the dispatcher, so it takes the same path as system back.
        OrderTopBar(2132017555, { onBackPressedDispatcher.onBackPressed() }, false)
    }

    @Composable
    fun renderUpdateNotifications(
        order: Order,
        changes: List<Changes>?,
        onNavigate: (Any) -> Unit,
    ) {
        // Notifications appear only for active or cancelled orders; every other state shows none.
        if (order.state in listOf(OrderState.ACTIVE, OrderState.CANCELLED, OrderState.REFUNDED_OR_CANCELLED)) {
            // Keeps the first change of each type, e.g. [INVENTORY_CHANGED a, INVENTORY_CHANGED b,
            // CANCELLED_BY_STORE c] becomes [a, c].
            val distinctChanges = changes?.distinctBy { it.type }
            // A cancellation by charity or store is shown alone
            val cancellation = distinctChanges?.filter {
                // The first change of either cancellation type wins when both are present.
                it.type == UpdateNotificationType.CANCELLED_BY_CHARITY ||
                    it.type == UpdateNotificationType.CANCELLED_BY_STORE
            }?.firstOrNull()

            // The card returns Unit, so a found cancellation stops the elvis branch, and the full
            // list is drawn only when there is no cancellation.
            cancellation?.let { change ->
                UpdateNotificationCard(
                    change,
                    { openInventoryChange(order, onNavigate, distinctChanges) },
                    { viewModelInstance.onNotificationLinkClicked(it) },
                )
            } ?: distinctChanges?.forEachIndexed { index, change ->
                UpdateNotificationCard(
                    change,
                    { openInventoryChange(order, onNavigate, distinctChanges) },
                    { viewModelInstance.onNotificationLinkClicked(it) },
                )
                // Dividers go only between cards, so three changes get two dividers.
                if (index != distinctChanges.lastIndex) {
                    HorizontalDivider(thickness = 16.dp, color = AppColors.divider)
                }
            }
        }
    }

    @Composable
    fun renderStoreInfo(order: Order) {
        // Store info appears only for active orders or orders with a collection offer.
        if (order.state in listOf(OrderState.ACTIVE, OrderState.COLLECTION_OFFERED)) {
            Spacer(modifier = Modifier.size(16.dp))
            // Null when the pickup location or its address is missing, and it is passed on as
            // null.
            val streetAddress = order.pickupLocation?.address?.streetAddress
            StoreInfoRow(
                order.storeName,
                streetAddress,
                order.itemOrStoreLogoUrl,
                { viewModelInstance.openStore(order) },
                {},
                order.isSeltaRia,
            )
        }
    }

    @Composable
    fun renderRatingPrompt(order: Order) {
        // All three conditions are needed: a redeemed order that is still unrated and allowed to
        // be rated.
        if (order.state == OrderState.REDEEMED && !order.isRated && order.canBeRated) {
            Spacer(modifier = Modifier.size(16.dp))
            RatingPrompt(order) { viewModelInstance.rateOrder(it) }
        }
    }

    @Composable
    fun renderItems(
        vs: CharityMainViewState,
        onNavigate: (Any) -> Unit,
        changes: List<Changes>?,
    ) {
        Spacer(modifier = Modifier.size(16.dp))

        // Read once per composition and passed to the section along with the view state.
        val isCollecting = isCollecting()
        // The first callback passes null changes, so it opens the item without a timestamp, while
        // the fourth passes the collected changes so the timestamp of the first inventory change
        // is carried along.
        CollectionSection(
            vs,
            { openInventoryChange(vs.order, onNavigate, null) },
            {},
            { openInventoryChange(vs.order, onNavigate, changes) },
            { viewModelInstance.onCollectClicked(vs.order) },
            isCollecting,
            changes,
        )
    }

    @Composable
    fun renderAnimatedContent(
        vs: CharityMainViewState,
        onNavigate: (Any) -> Unit,
    ) {
        // The bar shows only when the inline collect button is reported as not visible. Offsets
        // equal to its full height make it slide in from below and out downwards.
        AnimatedVisibility(
            visible = !vs.isCollectBtnVisible.value,
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            CollectButtonBar(vs, onNavigate)
        }
    }

    @Composable
    fun ActionButton(
        order : Order,
        showCancelDialog : MutableState<Boolean>
    ) {
        Spacer(modifier = Modifier.size(24.dp))
        // With SpaceBetween, support sits at the start and cancel at the end when both appear; a
        // single button sits at the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (order.isSupportAvailable) {
                SupportButton { viewModelInstance.openSupport() }
            }
            // Cancelling is offered only for cancellable orders that did not come from an
            // invitation.
            if (order.canCancel() && order.invitationId == null) {
                CancelOrderButton {
                    // The view model hears about the click first, then the flag is raised, and
                    // renderScreen uses it to pick which cancel dialog to show.
                    viewModelInstance.onCancelClicked()
                    showCancelDialog.value = true
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp).fillMaxWidth())
    }
}
